// Stand-in for the platform's generated entity Account (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Keeps each account property in a named bean field through getFieldValue and setFieldValue, and
 * reads and extends the arrays through getArray and addToArray. The PropertyRef constants use the
 * same name strings, so a renamed field must change in both places. isFrozen depends only on
 * whether FrozenSet is set.
 */
public class Account extends BeanBase implements UserRoleOwner, gw.api.domain.document.DocumentContainer, EventAware, com.elnovio._generated.entity.AccountInternal, DestructionRootPinnable, CustomHistoryDelegate {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Account.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACCOUNTNUMBER_PROP = new PropertyRef(TYPE, "AccountNumber");
  public static final PropertyRef PRIMARYLANGUAGE_PROP = new PropertyRef(TYPE, "PrimaryLanguage");
  public static final PropertyRef PRODUCERCODES_PROP = new PropertyRef(TYPE, "ProducerCodes");
  public static final PropertyRef ACCOUNTSTATUS_PROP = new PropertyRef(TYPE, "AccountStatus");
  public static final PropertyRef ACCOUNTHOLDER_PROP = new PropertyRef(TYPE, "AccountHolder", AccountHolder.class);

  public Account() {
  }

  public Account(Bundle bundle) {
    super(bundle);
  }

  @Override
  public gw.api.history.CustomHistory customHistoryImpl() {
    return new gw.api.history.AccountCustomHistoryImpl(this);
  }

  public String getAccountNumber() {
    return (String) getFieldValue("AccountNumber");
  }

  public void setAccountNumber(String value) {
    setFieldValue("AccountNumber", value);
  }

  public typekey.LanguageType getPrimaryLanguage() {
    return (typekey.LanguageType) getFieldValue("PrimaryLanguage");
  }

  public void setPrimaryLanguage(typekey.LanguageType value) {
    setFieldValue("PrimaryLanguage", value);
  }

  public AccountProducerCode[] getProducerCodes() {
    return getArray("ProducerCodes", AccountProducerCode.class);
  }

  public void addToProducerCodes(AccountProducerCode element) {
    addToArray("ProducerCodes", element);
  }

  /** The registered account finder (PCDependencies), looked up on each call. */
  public static final gw.api.domain.account.AccountFinder finder = com.elnovio.pl.persistence.core.FinderProxy.of(
      gw.api.domain.account.AccountFinder.class, com.elnovio.pc.system.dependency.PCDependencies::getAccountFinder);

  @Override
  public void addEvent(com.elnovio.pl.system.entity.ResyncEvent event) {
    EventAware.super.addEvent(event);
  }

  public void setAccountStatus(typekey.AccountStatus value) {
    setFieldValue("AccountStatus", value);
  }

  public AccountHolder getAccountHolder() {
    return (AccountHolder) getFieldValue("AccountHolder");
  }

  public void setAccountHolder(AccountHolder value) {
    setFieldValue("AccountHolder", value);
  }

  public static final PropertyRef FROZENSET_PROP = new PropertyRef(TYPE, "FrozenSet", FrozenSet.class);

  public static final PropertyRef SOURCERELATEDACCOUNTS_PROP = new PropertyRef(TYPE, "SourceRelatedAccounts");

  public static final PropertyRef TARGETRELATEDACCOUNTS_PROP = new PropertyRef(TYPE, "TargetRelatedAccounts");

  public FrozenSet getFrozenSet() {
    return (FrozenSet) getFieldValue("FrozenSet");
  }

  public AccountAccount[] getSourceRelatedAccounts() {
    return getArray("SourceRelatedAccounts", AccountAccount.class);
  }

  public void addToSourceRelatedAccounts(AccountAccount element) {
    addToArray("SourceRelatedAccounts", element);
  }

  public AccountAccount[] getTargetRelatedAccounts() {
    return getArray("TargetRelatedAccounts", AccountAccount.class);
  }

  public void addToTargetRelatedAccounts(AccountAccount element) {
    addToArray("TargetRelatedAccounts", element);
  }

  /** An account is frozen while it is a member of a frozen set. */
  public boolean isFrozen() {
    return getFrozenSet() != null;
  }
}
