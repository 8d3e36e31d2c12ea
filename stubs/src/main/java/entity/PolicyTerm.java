// Stand-in for the platform's generated entity PolicyTerm (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyTerm extends BeanBase implements DestructionRootPinnable, RootInfo {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyTerm.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);
  public static final PropertyRef NEXTRENEWALCHECKDATE_PROP = new PropertyRef(TYPE, "NextRenewalCheckDate");
  public static final PropertyRef POLICYTERMARCHIVESTATE_PROP = new PropertyRef(TYPE, "PolicyTermArchiveState");

  public PolicyTerm() {
  }

  public PolicyTerm(Bundle bundle) {
    super(bundle);
  }

  public Policy getPolicy() {
    return (Policy) getFieldValue("Policy");
  }

  public void setPolicy(Policy value) {
    setFieldValue("Policy", value);
  }

  public java.util.Date getNextRenewalCheckDate() {
    return (java.util.Date) getFieldValue("NextRenewalCheckDate");
  }

  public void setNextRenewalCheckDate(java.util.Date value) {
    setFieldValue("NextRenewalCheckDate", value);
  }

  public void setPolicyTermArchiveState(typekey.PolicyTermArchiveState value) {
    setFieldValue("PolicyTermArchiveState", value);
  }

  public static final PropertyRef TERMNUMBER_PROP = new PropertyRef(TYPE, "TermNumber");

  public Integer getTermNumber() {
    return (Integer) getFieldValue("TermNumber");
  }

  public void setTermNumber(Integer value) {
    setFieldValue("TermNumber", value);
  }

  public static final PropertyRef PERIODSTART_PROP = new PropertyRef(TYPE, "PeriodStart");

  public java.util.Date getPeriodStart() {
    return (java.util.Date) getFieldValue("PeriodStart");
  }

  public void setPeriodStart(java.util.Date value) {
    setFieldValue("PeriodStart", value);
  }
}
