// Stand-in for the platform's generated entity Job (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public abstract class Job extends BeanBase implements UserRoleOwner {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Job.class);
  public static final PropertyRef JOBNUMBER_PROP = new PropertyRef(TYPE, "JobNumber");
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy");
  public static final PropertyRef PERIODS_PROP = new PropertyRef(TYPE, "Periods");
  public static final PropertyRef JOBGROUP_PROP = new PropertyRef(TYPE, "JobGroup");

  protected Job() {
  }

  protected Job(Bundle bundle) {
    super(bundle);
  }

  public String getJobNumber() {
    return (String) getFieldValue("JobNumber");
  }

  public void setJobNumber(String value) {
    setFieldValue("JobNumber", value);
  }

  public Policy getPolicy() {
    return (Policy) getFieldValue("Policy");
  }

  public void setPolicy(Policy value) {
    setFieldValue("Policy", value);
  }

  public PolicyPeriod[] getPeriods() {
    return getArray("Periods", PolicyPeriod.class);
  }

  public void addToPeriods(PolicyPeriod element) {
    addToArray("Periods", element);
  }

  public JobGroup getJobGroup() {
    return (JobGroup) getFieldValue("JobGroup");
  }

  public void setJobGroup(JobGroup value) {
    setFieldValue("JobGroup", value);
  }
}
