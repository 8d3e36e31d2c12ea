// Stand-in for the platform's generated entity JobUserRoleAssignment (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class JobUserRoleAssignment extends UserRoleAssignment implements Assignable {
  public static final EntityTypeRef TYPE = new EntityTypeRef(JobUserRoleAssignment.class);
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job", Job.class);
  public static final PropertyRef ASSIGNEDUSER_PROP = new PropertyRef(TYPE, "AssignedUser", User.class);
  public static final PropertyRef ASSIGNEDGROUP_PROP = new PropertyRef(TYPE, "AssignedGroup", Group.class);
  public static final PropertyRef ROLE_PROP = new PropertyRef(TYPE, "Role");
  public static final PropertyRef CREATETIME_PROP = new PropertyRef(TYPE, "CreateTime");
  public static final PropertyRef CLOSEDATE_PROP = new PropertyRef(TYPE, "CloseDate");

  public JobUserRoleAssignment() {
  }

  public JobUserRoleAssignment(Bundle bundle) {
    super(bundle);
  }

  public Job getJob() {
    return (Job) getFieldValue("Job");
  }

  public void setJob(Job value) {
    setFieldValue("Job", value);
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

  public typekey.UserRole getRole() {
    return (typekey.UserRole) getFieldValue("Role");
  }

  public void setRole(typekey.UserRole value) {
    setFieldValue("Role", value);
  }

  public java.util.Date getCreateTime() {
    return (java.util.Date) getFieldValue("CreateTime");
  }

  public void setCreateTime(java.util.Date value) {
    setFieldValue("CreateTime", value);
  }

  public java.util.Date getCloseDate() {
    return (java.util.Date) getFieldValue("CloseDate");
  }

  public void setCloseDate(java.util.Date value) {
    setFieldValue("CloseDate", value);
  }
}
