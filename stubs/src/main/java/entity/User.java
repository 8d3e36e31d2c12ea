// Stand-in for the platform's generated entity User (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class User extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(User.class);
  public static final PropertyRef USERNAME_PROP = new PropertyRef(TYPE, "UserName");
  public static final PropertyRef DISPLAYNAME_PROP = new PropertyRef(TYPE, "DisplayName");
  public static final PropertyRef UNRESTRICTEDUSER_PROP = new PropertyRef(TYPE, "UnrestrictedUser");
  public static final PropertyRef USEPRODUCERCODESECURITY_PROP = new PropertyRef(TYPE, "UseProducerCodeSecurity");
  public static final PropertyRef ROLES_PROP = new PropertyRef(TYPE, "Roles");
  public static final PropertyRef USERPRODUCERCODES_PROP = new PropertyRef(TYPE, "UserProducerCodes");
  public static final PropertyRef CONTACT_PROP = new PropertyRef(TYPE, "Contact");

  public User() {
  }

  public User(Bundle bundle) {
    super(bundle);
  }

  public String getUserName() {
    return (String) getFieldValue("UserName");
  }

  public void setUserName(String value) {
    setFieldValue("UserName", value);
  }

  public String getDisplayName() {
    return (String) getFieldValue("DisplayName");
  }

  public void setDisplayName(String value) {
    setFieldValue("DisplayName", value);
  }

  public boolean isUnrestrictedUser() {
    return Boolean.TRUE.equals(getFieldValue("UnrestrictedUser"));
  }

  public void setUnrestrictedUser(boolean value) {
    setFieldValue("UnrestrictedUser", value);
  }

  public boolean isUseProducerCodeSecurity() {
    return Boolean.TRUE.equals(getFieldValue("UseProducerCodeSecurity"));
  }

  public void setUseProducerCodeSecurity(boolean value) {
    setFieldValue("UseProducerCodeSecurity", value);
  }

  public UserRole[] getRoles() {
    return getArray("Roles", UserRole.class);
  }

  public void addToRoles(UserRole element) {
    addToArray("Roles", element);
  }

  public UserProducerCode[] getUserProducerCodes() {
    return getArray("UserProducerCodes", UserProducerCode.class);
  }

  public void addToUserProducerCodes(UserProducerCode element) {
    addToArray("UserProducerCodes", element);
  }

  public static gw.api.community.PublicUserUtil util = new gw.api.community.PublicUserUtil();

  public Contact getContact() {
    return (Contact) getFieldValue("Contact");
  }

  public void setContact(Contact value) {
    setFieldValue("Contact", value);
  }
}
