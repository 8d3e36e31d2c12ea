// Stand-in for the platform's generated entity AccountAccount (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Holds a source account and a target account as named fields, keyed by the same strings as the
 * PropertyRef constants.
 */
public class AccountAccount extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AccountAccount.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef SOURCEACCOUNT_PROP = new PropertyRef(TYPE, "SourceAccount", Account.class);
  public static final PropertyRef TARGETACCOUNT_PROP = new PropertyRef(TYPE, "TargetAccount", Account.class);

  public AccountAccount() {
  }

  public AccountAccount(Bundle bundle) {
    super(bundle);
  }

  public Account getSourceAccount() {
    return (Account) getFieldValue("SourceAccount");
  }

  public void setSourceAccount(Account value) {
    setFieldValue("SourceAccount", value);
  }

  public Account getTargetAccount() {
    return (Account) getFieldValue("TargetAccount");
  }

  public void setTargetAccount(Account value) {
    setFieldValue("TargetAccount", value);
  }
}
