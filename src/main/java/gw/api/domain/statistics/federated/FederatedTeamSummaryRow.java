/*
 * Holds one team-statistics row: cluster, group and user identifiers, a supervisor flag, a
 * displayed name, a record type code and a statistics type code, and sixteen activity, submission,
 * renewal, mid-term-change and misassigned counters that start at 0. Rows are filled through the
 * nested builder, which writes fields directly and returns the same instance, or through the
 * setters. Getters marked @JsonIgnore are kept out of JSON and derive the label and typekeys from
 * the stored codes on every call. equals and hashCode cover all 23 fields.
 */
package gw.api.domain.statistics.federated;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnovio.pl.system.internal.InternalMethods;

import entity.Group;
import entity.User;

import gw.api.locale.DisplayKey;
import gw.api.system.PCLoggerCategory;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.api.web.team.summaryrow.TeamSummaryRow;

import java.util.Objects;

import typekey.TeamStatsRecordType;
import typekey.TeamStatsType;

import static typekey.TeamStatsRecordType.TC_GROUP;
import static typekey.TeamStatsRecordType.TC_INQUEUE;
import static typekey.TeamStatsRecordType.TC_MISASSIGNED;
import static typekey.TeamStatsRecordType.TC_USER;

public class FederatedTeamSummaryRow implements TeamSummaryRow, DesktopDataDTO {
  private String _clusterId;
  private String _groupId;
  private String _userId;
  /**
   * Set by the builder from the group's supervisor ID, or by the setter. Only getName reads it,
   * and only for user rows.
   */
  private boolean _isUserSupervisorOfGroup;
  private String _displayedName;
  /**
   * Codes are stored as plain strings rather than typekeys; getTeamStatsType and
   * getTeamStatsRecordType resolve them on each call, so only the code strings need to be carried.
   */
  private String _teamStatsTypeCode;
  private String _recordTypeCode;
  /**
   * Every counter starts at 0, so a row created without statistics, such as a placeholder row,
   * reports zero counts instead of null. The setters and builder can still store null.
   */
  private Integer _openActivities = 0;
  private Integer _overdueActivities = 0;
  private Integer _completedActivities = 0;
  private Integer _openSubmissions = 0;
  private Integer _newSubmissions = 0;
  private Integer _boundSubmissions = 0;
  private Integer _openRenewals = 0;
  private Integer _newRenewals = 0;
  private Integer _renewedRenewals = 0;
  private Integer _nonRenewedRenewals = 0;
  private Integer _notTakenRenewals = 0;
  private Integer _openMidTermChanges = 0;
  private Integer _newMidTermChanges = 0;
  private Integer _approvedMidTermChanges = 0;

  private Integer _misassignedActivities = 0;
  private Integer _misassignedJobs = 0;

  /**
   * Picks the label by record type. A user row gets its displayed name, plus the localized
   * supervisor suffix when the flag is set. In-queue and misassigned rows get fixed localized
   * labels whatever name is stored. A group row gets its displayed name unchanged.
   */
  @Override
  @JsonIgnore
  public String getName() {
    if (getTeamStatsRecordType().equals(TC_USER)) {
      String name = _displayedName;
      if (_isUserSupervisorOfGroup) {
        name = name + DisplayKey.get("Java.UserGroupStats.Supervisor");
      }
      return name;
    } else if (getTeamStatsRecordType().equals(TC_INQUEUE)) {
      return DisplayKey.get("Java.Team.InQueue");
    }else if (getTeamStatsRecordType().equals(TC_MISASSIGNED)) {
      return DisplayKey.get("Java.Team.Misassigned");
    } else if (getTeamStatsRecordType().equals(TC_GROUP)) {
      return _displayedName;
    }
    // Any other record type is logged and yields null, which the name comparator used for sorting
    // would then receive.
    PCLoggerCategory.TEAM_STATISTICS.error(String.format("Unknown RecordType found: %s", getTeamStatsRecordType()));
    return null;
  }

  public String getClusterId() {
    return _clusterId;
  }

  public String getRecordTypeCode() {
    return _recordTypeCode;
  }

  public String getGroupId() {
    return _groupId;
  }

  public String getUserId() {
    return _userId;
  }

  /**
   * Derived from _teamStatsTypeCode on each call and ignored for JSON, so only the code is
   * exchanged.
   */
  @JsonIgnore
  public TeamStatsType getTeamStatsType() {
    return TeamStatsType.getTypeKey(_teamStatsTypeCode);
  }

  /**
   * Same as above for the record type code; all of getName's branches depend on this lookup.
   */
  @JsonIgnore
  public TeamStatsRecordType getTeamStatsRecordType() {
    return TeamStatsRecordType.get(_recordTypeCode);
  }

  public boolean isUserSupervisorOfGroup() {
    return _isUserSupervisorOfGroup;
  }

  public String getDisplayedName() {
    return _displayedName;
  }

  public String getTeamStatsTypeCode() {
    return _teamStatsTypeCode;
  }

  @Override
  public Integer getOpenActivities() {
    return _openActivities;
  }

  @Override
  public Integer getOverdueActivities() {
    return _overdueActivities;
  }

  @Override
  public Integer getCompletedActivities() {
    return _completedActivities;
  }

  @Override
  public Integer getOpenSubmissions() {
    return _openSubmissions;
  }

  @Override
  public Integer getNewSubmissions() {
    return _newSubmissions;
  }

  @Override
  public Integer getBoundSubmissions() {
    return _boundSubmissions;
  }

  @Override
  public Integer getOpenRenewals() {
    return _openRenewals;
  }

  @Override
  public Integer getNewRenewals() {
    return _newRenewals;
  }

  @Override
  public Integer getRenewedRenewals() {
    return _renewedRenewals;
  }

  @Override
  public Integer getNonRenewedRenewals() {
    return _nonRenewedRenewals;
  }

  @Override
  public Integer getNotTakenRenewals() {
    return _notTakenRenewals;
  }

  @Override
  public Integer getOpenMidTermChanges() {
    return _openMidTermChanges;
  }

  @Override
  public Integer getNewMidTermChanges() {
    return _newMidTermChanges;
  }

  @Override
  public Integer getApprovedMidTermChanges() {
    return _approvedMidTermChanges;
  }

  @Override
  public Integer getMisassignedActivities() {
    return _misassignedActivities;
  }

  @Override
  public Integer getMisassignedJobs() {
    return _misassignedJobs;
  }

  public void setOpenActivities(Integer openActivities) {
    _openActivities = openActivities;
  }

  public void setOverdueActivities(Integer overdueActivities) {
    _overdueActivities = overdueActivities;
  }

  public void setGroupId(String groupId) {
    _groupId = groupId;
  }

  public void setUserId(String userId) {
    _userId = userId;
  }

  public void setDisplayedName(String displayedName) {
    _displayedName = displayedName;
  }

  public void setRecordTypeCode(String recordTypeCode) {
    _recordTypeCode = recordTypeCode;
  }

  public void setClusterId(String clusterId) {
    _clusterId = clusterId;
  }

  public void setTeamStatsTypeCode(String teamStatsTypeCode) {
    _teamStatsTypeCode = teamStatsTypeCode;
  }

  public void setCompletedActivities(Integer completedActivities) {
    _completedActivities = completedActivities;
  }

  public void setOpenSubmissions(Integer openSubmissions) {
    _openSubmissions = openSubmissions;
  }

  public void setNewSubmissions(Integer newSubmissions) {
    _newSubmissions = newSubmissions;
  }

  public void setBoundSubmissions(Integer boundSubmissions) {
    _boundSubmissions = boundSubmissions;
  }

  public void setOpenRenewals(Integer openRenewals) {
    _openRenewals = openRenewals;
  }

  public void setNewRenewals(Integer newRenewals) {
    _newRenewals = newRenewals;
  }

  public void setRenewedRenewals(Integer renewedRenewals) {
    _renewedRenewals = renewedRenewals;
  }

  public void setNonRenewedRenewals(Integer nonRenewedRenewals) {
    _nonRenewedRenewals = nonRenewedRenewals;
  }

  public void setNotTakenRenewals(Integer notTakenRenewals) {
    _notTakenRenewals = notTakenRenewals;
  }

  public void setOpenMidTermChanges(Integer openMidTermChanges) {
    _openMidTermChanges = openMidTermChanges;
  }

  public void setNewMidTermChanges(Integer newMidTermChanges) {
    _newMidTermChanges = newMidTermChanges;
  }

  public void setApprovedMidTermChanges(Integer approvedMidTermChanges) {
    _approvedMidTermChanges = approvedMidTermChanges;
  }

  public void setMisassignedActivities(Integer misassignedActivities) {
    _misassignedActivities = misassignedActivities;
  }

  public void setMisassignedJobs(Integer misassignedJobs) {
    _misassignedJobs = misassignedJobs;
  }

  /**
   * Jackson names the property after the getter isUserSupervisorOfGroup as userSupervisorOfGroup.
   * The alias also accepts isUserSupervisorOfGroup as the key when reading JSON.
   */
  @JsonAlias("isUserSupervisorOfGroup")
  public void setUserSupervisorOfGroup(boolean userSupervisorOfGroup) {
    _isUserSupervisorOfGroup = userSupervisorOfGroup;
  }

  /**
   * Writes the row's private fields directly, so a row can be filled without the public setters.
   */
  public static class FederatedTeamSummaryDTOBuilder {
    private FederatedTeamSummaryRow _row;
    /**
     * Package-private, so only code in this package can start a builder.
     */
    FederatedTeamSummaryDTOBuilder(){
      _row = new FederatedTeamSummaryRow();
    }

    public FederatedTeamSummaryDTOBuilder setGroupId(String groupId) {
      _row._groupId = groupId;
      return this;
    }

    /**
     * With a null user, _userId stays null and the supervisor flag stays false, and the group is
     * not consulted at all.
     */
    public FederatedTeamSummaryDTOBuilder setUserInfo(Group group, User user) {
      if (user != null) {
        _row._userId = user.getPublicID();
        _row._isUserSupervisorOfGroup = checkIfUserIsSuperVisorOfGroup(group, user);
      }
      return this;
    }

    /**
     * Compares the user's internal ID, not the public ID stored in _userId, with the group's
     * supervisor ID.
     */
    private boolean checkIfUserIsSuperVisorOfGroup(Group group, User user) {
      return user.getID().equals(InternalMethods.asGroupInternal(group).getSupervisorID());
    }

    /**
     * Both type and recordType are dereferenced for their codes, so neither may be null.
     */
    public FederatedTeamSummaryDTOBuilder setRowInfo(String clusterId, TeamStatsType type, String displayedName,
                                                     TeamStatsRecordType recordType) {
      _row._clusterId = clusterId;
      _row._teamStatsTypeCode = type.getCode();
      _row._displayedName = displayedName;
      _row._recordTypeCode = recordType.getCode();
      return this;
    }

    public FederatedTeamSummaryDTOBuilder setActivitiesStats(Integer openActivities, Integer overdueActivities, Integer completedActivities) {
      _row._openActivities = openActivities;
      _row._overdueActivities = overdueActivities;
      _row._completedActivities = completedActivities;
      return this;
    }

    public FederatedTeamSummaryDTOBuilder setSubmissionsStats(Integer openSubmissions, Integer newSubmissions, Integer boundSubmissions) {
      _row._openSubmissions = openSubmissions;
      _row._newSubmissions = newSubmissions;
      _row._boundSubmissions = boundSubmissions;
      return this;
    }

    /**
     * The parameter order (new, renewed, open, non-renewed, not-taken) differs from the field
     * order, so callers must pass arguments in this exact sequence.
     */
    public FederatedTeamSummaryDTOBuilder setRenewalsStats(Integer newRenewals, Integer renewedRenewals,
                                                           Integer openRenewals, Integer nonRenewedRenewals,
                                                           Integer notTakenRenewals) {
      _row._newRenewals = newRenewals;
      _row._renewedRenewals = renewedRenewals;
      _row._openRenewals = openRenewals;
      _row._nonRenewedRenewals = nonRenewedRenewals;
      _row._notTakenRenewals = notTakenRenewals;
      return this;
    }

    public FederatedTeamSummaryDTOBuilder setMidTermChangesStats(Integer openMidTermChanges,
                                                                 Integer newMidTermChanges,
                                                                 Integer approvedMidTermChanges) {
      _row._openMidTermChanges = openMidTermChanges;
      _row._newMidTermChanges = newMidTermChanges;
      _row._approvedMidTermChanges = approvedMidTermChanges;
      return this;
    }

    public FederatedTeamSummaryDTOBuilder setMisassignedStats(Integer misassignedActivities,
                                                              Integer misassignedJobs) {
      _row._misassignedActivities = misassignedActivities;
      _row._misassignedJobs = misassignedJobs;
      return this;
    }

    /**
     * Returns the builder's own instance rather than a copy, so any builder call made after
     * build() still changes the returned row.
     */
    public FederatedTeamSummaryRow build() {
      return _row;
    }
  }

  /**
   * The getClass() comparison means an instance of a subclass, such as
   * InQueueFederatedTeamSummaryRow, never equals a plain row, even when every field matches.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    FederatedTeamSummaryRow that = (FederatedTeamSummaryRow) o;
    return _isUserSupervisorOfGroup == that._isUserSupervisorOfGroup && Objects.equals(_clusterId, that._clusterId) &&
        Objects.equals(_groupId, that._groupId) && Objects.equals(_userId, that._userId) &&
        Objects.equals(_displayedName, that._displayedName) && Objects.equals(_teamStatsTypeCode,
        that._teamStatsTypeCode) && Objects.equals(_recordTypeCode, that._recordTypeCode) &&
        Objects.equals(_openActivities, that._openActivities) && Objects.equals(_overdueActivities,
        that._overdueActivities) && Objects.equals(_completedActivities, that._completedActivities) &&
        Objects.equals(_openSubmissions, that._openSubmissions) && Objects.equals(_newSubmissions,
        that._newSubmissions) && Objects.equals(_boundSubmissions, that._boundSubmissions) &&
        Objects.equals(_openRenewals, that._openRenewals) && Objects.equals(_newRenewals, that._newRenewals) &&
        Objects.equals(_renewedRenewals, that._renewedRenewals) && Objects.equals(_nonRenewedRenewals,
        that._nonRenewedRenewals) && Objects.equals(_notTakenRenewals, that._notTakenRenewals) &&
        Objects.equals(_openMidTermChanges, that._openMidTermChanges) &&
        Objects.equals(_newMidTermChanges, that._newMidTermChanges) &&
        Objects.equals(_approvedMidTermChanges, that._approvedMidTermChanges) &&
        Objects.equals(_misassignedActivities, that._misassignedActivities) &&
        Objects.equals(_misassignedJobs, that._misassignedJobs);
  }

  /**
   * Hashes the same fields that equals compares. Since all of them are mutable, a row changed
   * after being put in a hash-based collection can no longer be found there.
   */
  @Override
  public int hashCode() {
    return Objects.hash(_clusterId, _groupId, _userId, _isUserSupervisorOfGroup, _displayedName, _teamStatsTypeCode,
        _recordTypeCode, _openActivities, _overdueActivities, _completedActivities, _openSubmissions, _newSubmissions,
        _boundSubmissions, _openRenewals, _newRenewals, _renewedRenewals, _nonRenewedRenewals, _notTakenRenewals,
        _openMidTermChanges, _newMidTermChanges, _approvedMidTermChanges, _misassignedActivities, _misassignedJobs);
  }
}
