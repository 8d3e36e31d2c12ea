// Stand-in for the platform's generated entity Account (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import com.elnovio._generated.entity.AccountInternal;
import com.elnovio.pc.system.dependency.PCDependencies;
import gw.api.domain.account.AccountFinder;
import com.elnovio.pl.system.entity.ResyncEvent;
import gw.pl.persistence.core.Bundle;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public class Account extends BeanBase implements UserRoleOwner, EventAware, AccountInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Account.class);
  public static final PropertyRef ACCOUNTNUMBER_PROP = new PropertyRef(TYPE, "AccountNumber");
  public static final PropertyRef PRODUCERCODES_PROP = new PropertyRef(TYPE, "ProducerCodes");
  public static final PropertyRef PRIMARYLANGUAGE_PROP = new PropertyRef(TYPE, "PrimaryLanguage");

  /** The registered account finder (PCDependencies), looked up on each call. */
  public static final AccountFinder finder = (AccountFinder) Proxy.newProxyInstance(AccountFinder.class.getClassLoader(),
      new Class<?>[]{AccountFinder.class}, (proxy, method, args) -> {
        try {
          return method.invoke(PCDependencies.getAccountFinder(), args);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      });

  public Account() {
  }

  public Account(Bundle bundle) {
    super(bundle);
  }

  public String getAccountNumber() {
    return (String) getFieldValue("AccountNumber");
  }

  public void setAccountNumber(String value) {
    setFieldValue("AccountNumber", value);
  }

  public AccountProducerCode[] getProducerCodes() {
    return getArray("ProducerCodes", AccountProducerCode.class);
  }

  public void addToProducerCodes(AccountProducerCode element) {
    addToArray("ProducerCodes", element);
  }

  public typekey.LanguageType getPrimaryLanguage() {
    return (typekey.LanguageType) getFieldValue("PrimaryLanguage");
  }

  public void setPrimaryLanguage(typekey.LanguageType value) {
    setFieldValue("PrimaryLanguage", value);
  }

  @Override
  public void addEvent(ResyncEvent event) {
    EventAware.super.addEvent(event);
  }
}
