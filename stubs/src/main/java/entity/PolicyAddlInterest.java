// Stand-in for the platform's generated entity PolicyAddlInterest (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyAddlInterest extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyAddlInterest.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACCOUNTCONTACT_PROP = new PropertyRef(TYPE, "AccountContact", AccountContact.class);

  public PolicyAddlInterest() {
  }

  public PolicyAddlInterest(Bundle bundle) {
    super(bundle);
  }

  public AccountContact getAccountContact() {
    return (AccountContact) getFieldValue("AccountContact");
  }

  public void setAccountContact(AccountContact value) {
    setFieldValue("AccountContact", value);
  }
}
