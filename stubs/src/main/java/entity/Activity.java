// Stand-in for the platform's generated entity Activity (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import com.elnovio._generated.entity.ActivityInternal;
import com.elnovio.pl.system.dependency.PLDependencies;
import gw.pl.persistence.core.Bundle;

public class Activity extends BeanBase implements ActivityInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Activity.class);
  public static final PropertyRef SUBJECT_PROP = new PropertyRef(TYPE, "Subject");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account");
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job");
  public static final PropertyRef ACTIVITYPATTERN_PROP = new PropertyRef(TYPE, "ActivityPattern");
  public static final PropertyRef STATUS_PROP = new PropertyRef(TYPE, "Status");
  public static final PropertyRef ASSIGNEDUSER_PROP = new PropertyRef(TYPE, "AssignedUser");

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

  public User getAssignedUser() {
    return (User) getFieldValue("AssignedUser");
  }

  public void setAssignedUser(User value) {
    setFieldValue("AssignedUser", value);
  }

  /**
   * The platform's assignment engine runs the assignment rules; none are configured here, so the
   * activity goes to the current user. Returns whether it was assigned.
   */
  public boolean autoAssign() {
    setAssignedUser(PLDependencies.getCommonDependencies().getCurrentUser());
    return getAssignedUser() != null;
  }
}
