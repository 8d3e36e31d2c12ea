// Stand-in for the platform's generated entity ProducerCodeRole (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Links one producer code to one role, both stored by name in the bean's field store.
 */
public class ProducerCodeRole extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(ProducerCodeRole.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef PRODUCERCODE_PROP = new PropertyRef(TYPE, "ProducerCode", ProducerCode.class);
  public static final PropertyRef ROLE_PROP = new PropertyRef(TYPE, "Role", Role.class);

  public ProducerCodeRole() {
  }

  public ProducerCodeRole(Bundle bundle) {
    super(bundle);
  }

  public ProducerCode getProducerCode() {
    return (ProducerCode) getFieldValue("ProducerCode");
  }

  public void setProducerCode(ProducerCode value) {
    setFieldValue("ProducerCode", value);
  }

  public Role getRole() {
    return (Role) getFieldValue("Role");
  }

  public void setRole(Role value) {
    setFieldValue("Role", value);
  }
}
