// Stand-in for the platform's generated entity Job (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.DynPropertyRef;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public abstract class Job extends BeanBase implements UserRoleOwner, gw.api.domain.document.DocumentContainer, com.elnovio._generated.entity.JobInternal, CustomHistoryDelegate {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Job.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final DynPropertyRef RETIRED_DYNPROP = new DynPropertyRef("Retired", Boolean.class);
  public static final PropertyRef JOBNUMBER_PROP = new PropertyRef(TYPE, "JobNumber");
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);
  public static final PropertyRef JOBGROUP_PROP = new PropertyRef(TYPE, "JobGroup", JobGroup.class);
  public static final PropertyRef CLOSEDATE_PROP = new PropertyRef(TYPE, "CloseDate");
  public static final PropertyRef CREATETIME_PROP = new PropertyRef(TYPE, "CreateTime");
  public static final PropertyRef SUBTYPE_PROP = new PropertyRef(TYPE, "Subtype");
  public static final PropertyRef PERIODS_PROP = new PropertyRef(TYPE, "Periods");

  protected Job() {
  }

  protected Job(Bundle bundle) {
    super(bundle);
  }

  @Override
  public gw.api.history.CustomHistory customHistoryImpl() {
    return new gw.api.history.JobCustomHistoryImpl(this);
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

  public JobGroup getJobGroup() {
    return (JobGroup) getFieldValue("JobGroup");
  }

  public void setJobGroup(JobGroup value) {
    setFieldValue("JobGroup", value);
  }

  public java.util.Date getCloseDate() {
    return (java.util.Date) getFieldValue("CloseDate");
  }

  public void setCloseDate(java.util.Date value) {
    setFieldValue("CloseDate", value);
  }

  public java.util.Date getCreateTime() {
    return (java.util.Date) getFieldValue("CreateTime");
  }

  public void setCreateTime(java.util.Date value) {
    setFieldValue("CreateTime", value);
  }

  public typekey.Job getSubtype() {
    return (typekey.Job) getFieldValue("Subtype");
  }

  public PolicyPeriod[] getPeriods() {
    return getArray("Periods", PolicyPeriod.class);
  }

  public void addToPeriods(PolicyPeriod element) {
    addToArray("Periods", element);
  }

  public static final com.elnovio.pc.domain.job.restrictors.JobQueryRestrictorFactory restrictors =
      com.elnovio.pc.domain.job.restrictors.JobQueryRestrictorFactory.instance;
  public static final com.elnovio.pc.domain.job.JobTypeHelper types = com.elnovio.pc.domain.job.JobTypeHelper.instance;

  /** Closed, with every period in a closed status (expired does not count as closed). */
  public boolean isComplete() {
    if (getCloseDate() == null) {
      return false;
    }
    java.util.Set<typekey.PolicyPeriodStatus> closed = PolicyPeriod.statuses.getClosedPeriodStatusSet();
    closed.remove(typekey.PolicyPeriodStatus.TC_EXPIRED);
    for (PolicyPeriod period : getPeriods()) {
      if (!closed.contains(period.getStatus())) {
        return false;
      }
    }
    return true;
  }

  /** The period created last, or null. */
  public PolicyPeriod getLatestPeriod() {
    PolicyPeriod[] periods = getPeriods();
    return periods.length == 0 ? null : periods[periods.length - 1];
  }

  /** The menu label of a job of this subtype, from the product's JobImpl. */
  @Override
  public com.elnovio.pl.system.locale.DisplayKey getMenuLabelKey() {
    return new com.elnovio.pc.domain.job.impl.JobImpl(this) { }.getMenuLabelKey();
  }

  public static final PropertyRef SELECTEDVERSION_PROP = new PropertyRef(TYPE, "SelectedVersion", PolicyPeriod.class);

  /** The period the job works on (the selected branch). */
  public PolicyPeriod getSelectedVersion() {
    return (PolicyPeriod) getFieldValue("SelectedVersion");
  }

  public void setSelectedVersion(PolicyPeriod value) {
    setFieldValue("SelectedVersion", value);
  }
}
