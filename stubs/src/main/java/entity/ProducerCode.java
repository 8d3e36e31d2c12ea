// Stand-in for the platform's generated entity ProducerCode (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Stores a code and a producer status by name in the bean's field store and keeps an array of
 * roles that callers append to.
 */
public class ProducerCode extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(ProducerCode.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef PRODUCERSTATUS_PROP = new PropertyRef(TYPE, "ProducerStatus");
  public static final PropertyRef PRODUCERCODEROLES_PROP = new PropertyRef(TYPE, "ProducerCodeRoles");

  public ProducerCode() {
  }

  public ProducerCode(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
  }

  public typekey.ProducerStatus getProducerStatus() {
    return (typekey.ProducerStatus) getFieldValue("ProducerStatus");
  }

  public void setProducerStatus(typekey.ProducerStatus value) {
    setFieldValue("ProducerStatus", value);
  }

  public ProducerCodeRole[] getProducerCodeRoles() {
    return getArray("ProducerCodeRoles", ProducerCodeRole.class);
  }

  public void addToProducerCodeRoles(ProducerCodeRole element) {
    addToArray("ProducerCodeRoles", element);
  }
}
