// Stand-in for the platform's generated entity PolicyContactRole (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyContactRole extends BeanBase implements com.elnovio._generated.entity.PolicyContactRoleInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyContactRole.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACCOUNTCONTACT_PROP = new PropertyRef(TYPE, "AccountContact", AccountContact.class);
  public static final PropertyRef CONTACTDENORM_PROP = new PropertyRef(TYPE, "ContactDenorm", Contact.class);

  public PolicyContactRole() {
  }

  public PolicyContactRole(Bundle bundle) {
    super(bundle);
  }

  public AccountContact getAccountContact() {
    return (AccountContact) getFieldValue("AccountContact");
  }

  public void setAccountContact(AccountContact value) {
    setFieldValue("AccountContact", value);
  }

  public Contact getContactDenorm() {
    return (Contact) getFieldValue("ContactDenorm");
  }

  public void setContactDenorm(Contact value) {
    setFieldValue("ContactDenorm", value);
  }

  /** The contact denormalized from the role's account contact. */
  @Override
  public void setDenormalizedFK() {
    setContactDenorm(getAccountContact() == null ? null : getAccountContact().getContact());
  }
}
