// Stand-in for the platform's generated entity Activity (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.DynPropertyRef;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Stores each activity property as a named field keyed like its PropertyRef constant. complete and
 * skip set Status and take CloseDate from the system clock. approve and reject first require an
 * approval type, then set Approved and complete the activity, so a rejected approval ends with
 * status complete and Approved false. assignToRole scans every stored JobUserRoleAssignment for
 * the first one on this job with this role and a user, so an activity with no job always gets
 * false. getAddedArrayElements counts an element as added when it is not a KeyableBean or reports
 * isNew, and gives an empty array when the field is unset. isMandatory and isViewed read an unset
 * field as false.
 */
public class Activity extends BeanBase implements Assignable, com.elnovio._generated.entity.ActivityInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Activity.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final DynPropertyRef RETIRED_DYNPROP = new DynPropertyRef("Retired", Boolean.class);
  public static final PropertyRef SUBJECT_PROP = new PropertyRef(TYPE, "Subject");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job", Job.class);
  public static final PropertyRef ACTIVITYPATTERN_PROP = new PropertyRef(TYPE, "ActivityPattern", ActivityPattern.class);
  public static final PropertyRef STATUS_PROP = new PropertyRef(TYPE, "Status");
  public static final PropertyRef TARGETDATE_PROP = new PropertyRef(TYPE, "TargetDate");
  public static final PropertyRef CLOSEDATE_PROP = new PropertyRef(TYPE, "CloseDate");
  public static final PropertyRef ASSIGNEDUSER_PROP = new PropertyRef(TYPE, "AssignedUser", User.class);
  public static final PropertyRef ASSIGNEDGROUP_PROP = new PropertyRef(TYPE, "AssignedGroup", Group.class);
  public static final PropertyRef ASSIGNEDQUEUE_PROP = new PropertyRef(TYPE, "AssignedQueue", AssignableQueue.class);
  public static final PropertyRef CREATETIME_PROP = new PropertyRef(TYPE, "CreateTime");
  public static final PropertyRef UPDATETIME_PROP = new PropertyRef(TYPE, "UpdateTime");
  public static final PropertyRef PREVIOUSUSER_PROP = new PropertyRef(TYPE, "PreviousUser", User.class);
  public static final PropertyRef TYPE_PROP = new PropertyRef(TYPE, "Type");
  public static final PropertyRef CONTINGENCY_PROP = new PropertyRef(TYPE, "Contingency", Contingency.class);
  public static final PropertyRef POLICYPERIOD_PROP = new PropertyRef(TYPE, "PolicyPeriod", PolicyPeriod.class);

  public Activity() {
  }

  public Activity(Bundle bundle) {
    super(bundle);
  }

  public String getSubject() {
    return (String) getFieldValue("Subject");
  }

  public void setSubject(String value) {
    setFieldValue("Subject", value);
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
  }

  public Job getJob() {
    return (Job) getFieldValue("Job");
  }

  public void setJob(Job value) {
    setFieldValue("Job", value);
  }

  public ActivityPattern getActivityPattern() {
    return (ActivityPattern) getFieldValue("ActivityPattern");
  }

  public void setActivityPattern(ActivityPattern value) {
    setFieldValue("ActivityPattern", value);
  }

  public typekey.ActivityStatus getStatus() {
    return (typekey.ActivityStatus) getFieldValue("Status");
  }

  public void setStatus(typekey.ActivityStatus value) {
    setFieldValue("Status", value);
  }

  public java.util.Date getTargetDate() {
    return (java.util.Date) getFieldValue("TargetDate");
  }

  public void setTargetDate(java.util.Date value) {
    setFieldValue("TargetDate", value);
  }

  public java.util.Date getCloseDate() {
    return (java.util.Date) getFieldValue("CloseDate");
  }

  public void setCloseDate(java.util.Date value) {
    setFieldValue("CloseDate", value);
  }

  public User getAssignedUser() {
    return (User) getFieldValue("AssignedUser");
  }

  public void setAssignedUser(User value) {
    setFieldValue("AssignedUser", value);
  }

  public Group getAssignedGroup() {
    return (Group) getFieldValue("AssignedGroup");
  }

  public void setAssignedGroup(Group value) {
    setFieldValue("AssignedGroup", value);
  }

  public AssignableQueue getAssignedQueue() {
    return (AssignableQueue) getFieldValue("AssignedQueue");
  }

  public void setAssignedQueue(AssignableQueue value) {
    setFieldValue("AssignedQueue", value);
  }

  public java.util.Date getCreateTime() {
    return (java.util.Date) getFieldValue("CreateTime");
  }

  public void setCreateTime(java.util.Date value) {
    setFieldValue("CreateTime", value);
  }

  public java.util.Date getUpdateTime() {
    return (java.util.Date) getFieldValue("UpdateTime");
  }

  public void setUpdateTime(java.util.Date value) {
    setFieldValue("UpdateTime", value);
  }

  /**
   * The platform's assignment engine runs the assignment rules; none are configured here, so the
   * activity goes to the current user. Returns whether it was assigned.
   */
  public boolean autoAssign() {
    setAssignedUser(com.elnovio.pl.system.dependency.PLDependencies.getCommonDependencies().getCurrentUser());
    return getAssignedUser() != null;
  }

  public User getPreviousUser() {
    return (User) getFieldValue("PreviousUser");
  }

  public typekey.ActivityType getType() {
    return (typekey.ActivityType) getFieldValue("Type");
  }

  public void setType(typekey.ActivityType value) {
    setFieldValue("Type", value);
  }

  public boolean isMandatory() {
    return Boolean.TRUE.equals(getFieldValue("Mandatory"));
  }

  public Boolean getApproved() {
    return (Boolean) getFieldValue("Approved");
  }

  public void setApproved(Boolean value) {
    setFieldValue("Approved", value);
  }

  public boolean isViewed() {
    return Boolean.TRUE.equals(getFieldValue("Viewed"));
  }

  public void setViewed(boolean value) {
    setFieldValue("Viewed", value);
  }

  public Contingency getContingency() {
    return (Contingency) getFieldValue("Contingency");
  }

  public void setContingency(Contingency value) {
    setFieldValue("Contingency", value);
  }

  public PolicyPeriod getPolicyPeriod() {
    return (PolicyPeriod) getFieldValue("PolicyPeriod");
  }

  public void setPolicyPeriod(PolicyPeriod value) {
    setFieldValue("PolicyPeriod", value);
  }

  /** Closes the activity with the status, now. */
  private void close(typekey.ActivityStatus status) {
    setStatus(status);
    setCloseDate(com.elnovio.pl.system.dependency.PLDependencies.getSystemClock().getDateTime());
  }

  public void complete() {
    close(typekey.ActivityStatus.TC_COMPLETE);
  }

  public void skip() {
    close(typekey.ActivityStatus.TC_SKIPPED);
  }

  /** Approves an approval activity and completes it; any other activity is refused. */
  public void approve() {
    decide(true);
  }

  public void reject() {
    decide(false);
  }

  private void decide(boolean approved) {
    if (getType() != typekey.ActivityType.TC_APPROVAL) {
      throw new com.elnovio.pl.system.exception.WorkflowValidationException("Not an approval activity: " + this);
    }
    setApproved(approved);
    complete();
  }

  /**
   * Assigns the activity to the holder of the role on its job (the job's role assignment of that
   * role); false when the job has none.
   */
  public boolean assignToRole(typekey.UserRole role) {
    for (JobUserRoleAssignment assignment : com.elnovio.pl.persistence.core.BeanStore.all(JobUserRoleAssignment.class)) {
      if (getJob() != null && getJob().equals(assignment.getJob()) && role == assignment.getRole()
          && assignment.getAssignedUser() != null) {
        return assign(assignment.getAssignedGroup(), assignment.getAssignedUser());
      }
    }
    return false;
  }

  /** The elements added to the named array since the activity was last committed. */
  public gw.pl.persistence.core.Bean[] getAddedArrayElements(String arrayName) {
    java.util.List<gw.pl.persistence.core.Bean> added = new java.util.ArrayList<>();
    java.util.List<?> elements = (java.util.List<?>) getFieldValue(arrayName);
    if (elements != null) {
      for (Object element : elements) {
        if (!(element instanceof KeyableBean) || ((KeyableBean) element).isNew()) {
          added.add((gw.pl.persistence.core.Bean) element);
        }
      }
    }
    return added.toArray(new gw.pl.persistence.core.Bean[0]);
  }

  @Override
  public void setAsViewed() {
    setViewed(true);
  }

  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);

  public static final PropertyRef ACCOUNTCONTACT_PROP = new PropertyRef(TYPE, "AccountContact", AccountContact.class);

  public static final PropertyRef CONTACT_PROP = new PropertyRef(TYPE, "Contact", Contact.class);

  public static final PropertyRef BEANVERSION_PROP = new PropertyRef(TYPE, "BeanVersion");

  public Policy getPolicy() {
    return (Policy) getFieldValue("Policy");
  }

  public void setPolicy(Policy value) {
    setFieldValue("Policy", value);
  }

  public AccountContact getAccountContact() {
    return (AccountContact) getFieldValue("AccountContact");
  }

  public void setAccountContact(AccountContact value) {
    setFieldValue("AccountContact", value);
  }

  public Contact getContact() {
    return (Contact) getFieldValue("Contact");
  }

  public void setContact(Contact value) {
    setFieldValue("Contact", value);
  }

  public Integer getBeanVersion() {
    return (Integer) getFieldValue("BeanVersion");
  }

  public void setBeanVersion(Integer value) {
    setFieldValue("BeanVersion", value);
  }
}
