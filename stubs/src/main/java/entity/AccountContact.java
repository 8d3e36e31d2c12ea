// Stand-in for the platform's generated entity AccountContact (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class AccountContact extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AccountContact.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef CONTACT_PROP = new PropertyRef(TYPE, "Contact", Contact.class);

  public AccountContact() {
  }

  public AccountContact(Bundle bundle) {
    super(bundle);
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
  }

  public Contact getContact() {
    return (Contact) getFieldValue("Contact");
  }

  public void setContact(Contact value) {
    setFieldValue("Contact", value);
  }
}
