// Stand-in for the platform's generated entity UserGroupStats (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class UserGroupStats extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(UserGroupStats.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef GROUP_PROP = new PropertyRef(TYPE, "Group", Group.class);
  public static final PropertyRef USER_PROP = new PropertyRef(TYPE, "User", User.class);
  public static final PropertyRef RECORDTYPE_PROP = new PropertyRef(TYPE, "RecordType");
  public static final PropertyRef OPENACTIVITIES_PROP = new PropertyRef(TYPE, "OpenActivities");
  public static final PropertyRef OVERDUEACTIVITIES_PROP = new PropertyRef(TYPE, "OverdueActivities");
  public static final PropertyRef COMPLETEDACTIVITIES_PROP = new PropertyRef(TYPE, "CompletedActivities");
  public static final PropertyRef MISASSIGNEDACTIVITIES_PROP = new PropertyRef(TYPE, "MisassignedActivities");
  public static final PropertyRef OPENSUBMISSIONSBYACTIVITY_PROP = new PropertyRef(TYPE, "OpenSubmissionsByActivity");
  public static final PropertyRef OPENSUBMISSIONSBYROLE_PROP = new PropertyRef(TYPE, "OpenSubmissionsByRole");
  public static final PropertyRef NEWSUBMISSIONSBYACTIVITY_PROP = new PropertyRef(TYPE, "NewSubmissionsByActivity");
  public static final PropertyRef NEWSUBMISSIONSBYROLE_PROP = new PropertyRef(TYPE, "NewSubmissionsByRole");
  public static final PropertyRef BOUNDSUBMISSIONSBYACTIVITY_PROP = new PropertyRef(TYPE, "BoundSubmissionsByActivity");
  public static final PropertyRef BOUNDSUBMISSIONSBYROLE_PROP = new PropertyRef(TYPE, "BoundSubmissionsByRole");
  public static final PropertyRef NEWRENEWALSBYACTIVITY_PROP = new PropertyRef(TYPE, "NewRenewalsByActivity");
  public static final PropertyRef NEWRENEWALSBYROLE_PROP = new PropertyRef(TYPE, "NewRenewalsByRole");
  public static final PropertyRef RENEWEDRENEWALSBYACTIVITY_PROP = new PropertyRef(TYPE, "RenewedRenewalsByActivity");
  public static final PropertyRef RENEWEDRENEWALSBYROLE_PROP = new PropertyRef(TYPE, "RenewedRenewalsByRole");
  public static final PropertyRef OPENRENEWALSBYACTIVITY_PROP = new PropertyRef(TYPE, "OpenRenewalsByActivity");
  public static final PropertyRef OPENRENEWALSBYROLE_PROP = new PropertyRef(TYPE, "OpenRenewalsByRole");
  public static final PropertyRef NONRENEWEDRENEWALSBYACTIVITY_PROP = new PropertyRef(TYPE, "NonRenewedRenewalsByActivity");
  public static final PropertyRef NONRENEWEDRENEWALSBYROLE_PROP = new PropertyRef(TYPE, "NonRenewedRenewalsByRole");
  public static final PropertyRef NOTTAKENRENEWALSBYACTIVITY_PROP = new PropertyRef(TYPE, "NotTakenRenewalsByActivity");
  public static final PropertyRef NOTTAKENRENEWALSBYROLE_PROP = new PropertyRef(TYPE, "NotTakenRenewalsByRole");
  public static final PropertyRef OPENMIDTERMCHANGESBYACTIVITY_PROP = new PropertyRef(TYPE, "OpenMidTermChangesByActivity");
  public static final PropertyRef OPENMIDTERMCHANGESBYROLE_PROP = new PropertyRef(TYPE, "OpenMidTermChangesByRole");
  public static final PropertyRef NEWMIDTERMCHANGESBYACTIVITY_PROP = new PropertyRef(TYPE, "NewMidTermChangesByActivity");
  public static final PropertyRef NEWMIDTERMCHANGESBYROLE_PROP = new PropertyRef(TYPE, "NewMidTermChangesByRole");
  public static final PropertyRef APPROVEDMIDTERMCHANGESBYACTIVITY_PROP = new PropertyRef(TYPE, "ApprovedMidTermChangesByActivity");
  public static final PropertyRef APPROVEDMIDTERMCHANGESBYROLE_PROP = new PropertyRef(TYPE, "ApprovedMidTermChangesByRole");
  public static final PropertyRef MISASSIGNEDJOBSBYACTIVITY_PROP = new PropertyRef(TYPE, "MisassignedJobsByActivity");
  public static final PropertyRef MISASSIGNEDJOBSBYROLE_PROP = new PropertyRef(TYPE, "MisassignedJobsByRole");

  public UserGroupStats() {
  }

  public UserGroupStats(Bundle bundle) {
    super(bundle);
  }

  public Group getGroup() {
    return (Group) getFieldValue("Group");
  }

  public void setGroup(Group value) {
    setFieldValue("Group", value);
  }

  public User getUser() {
    return (User) getFieldValue("User");
  }

  public void setUser(User value) {
    setFieldValue("User", value);
  }

  public typekey.TeamStatsRecordType getRecordType() {
    return (typekey.TeamStatsRecordType) getFieldValue("RecordType");
  }

  public void setRecordType(typekey.TeamStatsRecordType value) {
    setFieldValue("RecordType", value);
  }

  public Integer getOpenActivities() {
    return (Integer) getFieldValue("OpenActivities");
  }

  public void setOpenActivities(Integer value) {
    setFieldValue("OpenActivities", value);
  }

  public Integer getOverdueActivities() {
    return (Integer) getFieldValue("OverdueActivities");
  }

  public void setOverdueActivities(Integer value) {
    setFieldValue("OverdueActivities", value);
  }

  public Integer getCompletedActivities() {
    return (Integer) getFieldValue("CompletedActivities");
  }

  public void setCompletedActivities(Integer value) {
    setFieldValue("CompletedActivities", value);
  }

  public Integer getMisassignedActivities() {
    return (Integer) getFieldValue("MisassignedActivities");
  }

  public void setMisassignedActivities(Integer value) {
    setFieldValue("MisassignedActivities", value);
  }

  public Integer getOpenSubmissionsByActivity() {
    return (Integer) getFieldValue("OpenSubmissionsByActivity");
  }

  public Integer getOpenSubmissionsByRole() {
    return (Integer) getFieldValue("OpenSubmissionsByRole");
  }

  public Integer getNewSubmissionsByActivity() {
    return (Integer) getFieldValue("NewSubmissionsByActivity");
  }

  public Integer getNewSubmissionsByRole() {
    return (Integer) getFieldValue("NewSubmissionsByRole");
  }

  public Integer getBoundSubmissionsByActivity() {
    return (Integer) getFieldValue("BoundSubmissionsByActivity");
  }

  public Integer getBoundSubmissionsByRole() {
    return (Integer) getFieldValue("BoundSubmissionsByRole");
  }

  public Integer getNewRenewalsByActivity() {
    return (Integer) getFieldValue("NewRenewalsByActivity");
  }

  public Integer getNewRenewalsByRole() {
    return (Integer) getFieldValue("NewRenewalsByRole");
  }

  public Integer getRenewedRenewalsByActivity() {
    return (Integer) getFieldValue("RenewedRenewalsByActivity");
  }

  public Integer getRenewedRenewalsByRole() {
    return (Integer) getFieldValue("RenewedRenewalsByRole");
  }

  public Integer getOpenRenewalsByActivity() {
    return (Integer) getFieldValue("OpenRenewalsByActivity");
  }

  public Integer getOpenRenewalsByRole() {
    return (Integer) getFieldValue("OpenRenewalsByRole");
  }

  public Integer getNonRenewedRenewalsByActivity() {
    return (Integer) getFieldValue("NonRenewedRenewalsByActivity");
  }

  public Integer getNonRenewedRenewalsByRole() {
    return (Integer) getFieldValue("NonRenewedRenewalsByRole");
  }

  public Integer getNotTakenRenewalsByActivity() {
    return (Integer) getFieldValue("NotTakenRenewalsByActivity");
  }

  public Integer getNotTakenRenewalsByRole() {
    return (Integer) getFieldValue("NotTakenRenewalsByRole");
  }

  public Integer getOpenMidTermChangesByActivity() {
    return (Integer) getFieldValue("OpenMidTermChangesByActivity");
  }

  public Integer getOpenMidTermChangesByRole() {
    return (Integer) getFieldValue("OpenMidTermChangesByRole");
  }

  public Integer getNewMidTermChangesByActivity() {
    return (Integer) getFieldValue("NewMidTermChangesByActivity");
  }

  public Integer getNewMidTermChangesByRole() {
    return (Integer) getFieldValue("NewMidTermChangesByRole");
  }

  public Integer getApprovedMidTermChangesByActivity() {
    return (Integer) getFieldValue("ApprovedMidTermChangesByActivity");
  }

  public Integer getApprovedMidTermChangesByRole() {
    return (Integer) getFieldValue("ApprovedMidTermChangesByRole");
  }

  public Integer getMisassignedJobsByActivity() {
    return (Integer) getFieldValue("MisassignedJobsByActivity");
  }

  public void setMisassignedJobsByActivity(Integer value) {
    setFieldValue("MisassignedJobsByActivity", value);
  }

  public Integer getMisassignedJobsByRole() {
    return (Integer) getFieldValue("MisassignedJobsByRole");
  }

  public void setMisassignedJobsByRole(Integer value) {
    setFieldValue("MisassignedJobsByRole", value);
  }
}
