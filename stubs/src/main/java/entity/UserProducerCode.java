// Stand-in for the platform's generated entity UserProducerCode (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class UserProducerCode extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(UserProducerCode.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef USER_PROP = new PropertyRef(TYPE, "User", User.class);
  public static final PropertyRef PRODUCERCODE_PROP = new PropertyRef(TYPE, "ProducerCode", ProducerCode.class);

  public UserProducerCode() {
  }

  public UserProducerCode(Bundle bundle) {
    super(bundle);
  }

  public User getUser() {
    return (User) getFieldValue("User");
  }

  public void setUser(User value) {
    setFieldValue("User", value);
  }

  public ProducerCode getProducerCode() {
    return (ProducerCode) getFieldValue("ProducerCode");
  }

  public void setProducerCode(ProducerCode value) {
    setFieldValue("ProducerCode", value);
  }
}
