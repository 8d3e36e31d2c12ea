// Stand-in for the platform's generated entity AccountProducerCode (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Joins an account to a producer code, both held as named fields keyed like their PropertyRef
 * constants.
 */
public class AccountProducerCode extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AccountProducerCode.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef PRODUCERCODE_PROP = new PropertyRef(TYPE, "ProducerCode", ProducerCode.class);

  public AccountProducerCode() {
  }

  public AccountProducerCode(Bundle bundle) {
    super(bundle);
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
  }

  public ProducerCode getProducerCode() {
    return (ProducerCode) getFieldValue("ProducerCode");
  }

  public void setProducerCode(ProducerCode value) {
    setFieldValue("ProducerCode", value);
  }
}
