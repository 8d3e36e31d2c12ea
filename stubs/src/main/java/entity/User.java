// Stand-in for the platform's generated entity User (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class User extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(User.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef USERNAME_PROP = new PropertyRef(TYPE, "UserName");
  public static final PropertyRef DISPLAYNAME_PROP = new PropertyRef(TYPE, "DisplayName");
  public static final PropertyRef UNRESTRICTEDUSER_PROP = new PropertyRef(TYPE, "UnrestrictedUser");
  public static final PropertyRef USEPRODUCERCODESECURITY_PROP = new PropertyRef(TYPE, "UseProducerCodeSecurity");
  public static final PropertyRef USERTYPE_PROP = new PropertyRef(TYPE, "UserType");
  public static final PropertyRef SYSTEMUSERTYPE_PROP = new PropertyRef(TYPE, "SystemUserType");
  public static final PropertyRef CONTACT_PROP = new PropertyRef(TYPE, "Contact", Contact.class);
  public static final PropertyRef ROLES_PROP = new PropertyRef(TYPE, "Roles");
  public static final PropertyRef USERPRODUCERCODES_PROP = new PropertyRef(TYPE, "UserProducerCodes");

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

  public typekey.UserType getUserType() {
    return (typekey.UserType) getFieldValue("UserType");
  }

  public void setUserType(typekey.UserType value) {
    setFieldValue("UserType", value);
  }

  public void setSystemUserType(typekey.SystemUserType value) {
    setFieldValue("SystemUserType", value);
  }

  public Contact getContact() {
    return (Contact) getFieldValue("Contact");
  }

  public void setContact(Contact value) {
    setFieldValue("Contact", value);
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

  /** The producer codes the user has through the user's organization's groups: none in this stand-in. */
  public java.util.List<ProducerCode> getInheritedProducerCodes() {
    return new java.util.ArrayList<>();
  }

  /** The producer codes given to the user directly. */
  public java.util.List<ProducerCode> getAdditionalProducerCodes() {
    java.util.List<ProducerCode> codes = new java.util.ArrayList<>();
    for (UserProducerCode userProducerCode : getUserProducerCodes()) {
      codes.add(userProducerCode.getProducerCode());
    }
    return codes;
  }

  /**
   * True when the user holds the view permission of the bean's entity (its generated VIEW
   * permission key), or when the entity has none.
   */
  public boolean canView(Object bean) {
    try {
      Object key = Class.forName("com.elnovio._generated.security."
          + ((gw.pl.persistence.core.Bean) bean).getIntrinsicType().getRelativeName() + "PermKeys").getField("VIEW").get(null);
      return ((com.elnovio.pl.system.security.PermissionKey) key).hasPermission(this, bean);
    } catch (ClassNotFoundException | NoSuchFieldException e) {
      return true;
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  public void assertCanView(Object bean) {
    if (!canView(bean)) {
      throw new com.elnovio.pl.system.exception.PermissionException("User " + getUserName() + " may not view " + bean);
    }
  }

  public java.util.Map<String, java.util.Map<String, Object>> getUserPreferences() {
    return (java.util.Map<String, java.util.Map<String, Object>>) getFieldValue("UserPreferences");
  }

  public void setUserPreferences(java.util.Map<String, java.util.Map<String, Object>> value) {
    setFieldValue("UserPreferences", value);
  }

  public Credential getCredential() {
    return (Credential) getFieldValue("Credential");
  }

  public void setCredential(Credential value) {
    setFieldValue("Credential", value);
  }
}
