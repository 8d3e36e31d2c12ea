// Stand-in for the platform's generated entity Document (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Document extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Document.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job", Job.class);
  public static final PropertyRef POLICYPERIOD_PROP = new PropertyRef(TYPE, "PolicyPeriod", PolicyPeriod.class);
  public static final PropertyRef CONTINGENCY_PROP = new PropertyRef(TYPE, "Contingency", Contingency.class);

  public Document() {
  }

  public Document(Bundle bundle) {
    super(bundle);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
  }

  public Policy getPolicy() {
    return (Policy) getFieldValue("Policy");
  }

  public void setPolicy(Policy value) {
    setFieldValue("Policy", value);
  }

  public Job getJob() {
    return (Job) getFieldValue("Job");
  }

  public void setJob(Job value) {
    setFieldValue("Job", value);
  }

  public PolicyPeriod getPolicyPeriod() {
    return (PolicyPeriod) getFieldValue("PolicyPeriod");
  }

  public void setPolicyPeriod(PolicyPeriod value) {
    setFieldValue("PolicyPeriod", value);
  }

  public Contingency getContingency() {
    return (Contingency) getFieldValue("Contingency");
  }

  public void setContingency(Contingency value) {
    setFieldValue("Contingency", value);
  }
}
