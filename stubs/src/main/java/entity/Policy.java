// Stand-in for the platform's generated entity Policy (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Policy extends BeanBase implements gw.api.domain.document.DocumentContainer, DestructionRootPinnable, EffDatedContainer, EventAware {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Policy.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef PRODUCTCODE_PROP = new PropertyRef(TYPE, "ProductCode");
  public static final PropertyRef PRODUCERCODEOFSERVICE_PROP = new PropertyRef(TYPE, "ProducerCodeOfService", ProducerCode.class);
  public static final PropertyRef PERIODS_PROP = new PropertyRef(TYPE, "Periods");
  public static final PropertyRef JOBS_PROP = new PropertyRef(TYPE, "Jobs");

  public Policy() {
  }

  public Policy(Bundle bundle) {
    super(bundle);
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
  }

  public String getProductCode() {
    return (String) getFieldValue("ProductCode");
  }

  public void setProductCode(String value) {
    setFieldValue("ProductCode", value);
  }

  public ProducerCode getProducerCodeOfService() {
    return (ProducerCode) getFieldValue("ProducerCodeOfService");
  }

  public void setProducerCodeOfService(ProducerCode value) {
    setFieldValue("ProducerCodeOfService", value);
  }

  public PolicyPeriod[] getPeriods() {
    return getArray("Periods", PolicyPeriod.class);
  }

  public void addToPeriods(PolicyPeriod element) {
    addToArray("Periods", element);
  }

  public Job[] getJobs() {
    return getArray("Jobs", Job.class);
  }

  public void addToJobs(Job element) {
    addToArray("Jobs", element);
  }

  /** The registered policy finder (PCDependencies), looked up on each call. */
  public static final gw.api.domain.policy.PolicyFinder finder = com.elnovio.pl.persistence.core.FinderProxy.of(
      gw.api.domain.policy.PolicyFinder.class, com.elnovio.pc.system.dependency.PCDependencies::getPolicyFinder);

  /** Why no renewal can start now (a renewal of the policy is still open), or null when one can. */
  public String canStartRenewal() {
    for (Job job : getJobs()) {
      if (job instanceof Renewal && job.getCloseDate() == null) {
        return "Renewal " + job.getJobNumber() + " is still open";
      }
    }
    return null;
  }

  public static final PropertyRef MOVEDPOLICYSOURCEACCOUNT_PROP = new PropertyRef(TYPE, "MovedPolicySourceAccount", Account.class);

  public Account getMovedPolicySourceAccount() {
    return (Account) getFieldValue("MovedPolicySourceAccount");
  }

  public void setMovedPolicySourceAccount(Account value) {
    setFieldValue("MovedPolicySourceAccount", value);
  }

  public typekey.LanguageType getPrimaryLanguage() {
    return (typekey.LanguageType) getFieldValue("PrimaryLanguage");
  }

  public void setPrimaryLanguage(typekey.LanguageType value) {
    setFieldValue("PrimaryLanguage", value);
  }
}
