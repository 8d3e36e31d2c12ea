// Stand-in for the platform's generated entity AccountSummary (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Holds an account and an account number in two separate named fields.
 */
public class AccountSummary extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AccountSummary.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef ACCOUNTNUMBER_PROP = new PropertyRef(TYPE, "AccountNumber");

  public AccountSummary() {
  }

  public AccountSummary(Bundle bundle) {
    super(bundle);
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
  }

  public String getAccountNumber() {
    return (String) getFieldValue("AccountNumber");
  }

  public void setAccountNumber(String value) {
    setFieldValue("AccountNumber", value);
  }
}
