// Stand-in for the platform's generated entity Credential (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Credential extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Credential.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef USERNAME_PROP = new PropertyRef(TYPE, "UserName");
  public static final PropertyRef ACTIVE_PROP = new PropertyRef(TYPE, "Active");

  public Credential() {
  }

  public Credential(Bundle bundle) {
    super(bundle);
  }

  public String getUserName() {
    return (String) getFieldValue("UserName");
  }

  public void setUserName(String value) {
    setFieldValue("UserName", value);
  }

  public boolean isActive() {
    return Boolean.TRUE.equals(getFieldValue("Active"));
  }

  public void setActive(boolean value) {
    setFieldValue("Active", value);
  }
}
