/*
 * Merges the received summary rows, kept in a map keyed by record type code, into one ordered list
 * for a team view. The list holds group rows, then user rows, each sorted by name, then one
 * misassigned row and then one in-queue row. addMissingRows first puts an empty list under each
 * record type code missing from the map, so later lookups never return null. Placeholders are
 * appended to, and sorting is done on, the caller's own lists inside that map, so the map is
 * changed as a side effect.
 */
package gw.api.domain.statistics.federated;

import com.elnovio.pl.system.internal.InternalMethods;

import entity.Group;
import entity.GroupUser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import typekey.TeamStatsRecordType;

import static typekey.TeamStatsRecordType.TC_GROUP;
import static typekey.TeamStatsRecordType.TC_USER;

/**
 * Completes the received summary rows: groups and users without received statistics get empty rows, and the
 * misassigned and in-queue rows are always added when there are users.
 */
public class FederatedTeamSummaryMissingRowsProvider {
  /**
   * Sorts on getName(), so a supervisor's row sorts on the name including the localized supervisor
   * suffix, not on the bare displayed name.
   */
  private final static Comparator<FederatedTeamSummaryRow> NAME_COMPARATOR = Comparator.comparing(FederatedTeamSummaryRow::getName);

  /**
   * Example: groups [G with child groups], users [u1, u2], and a received user row only for u2.
   * The result is G's placeholder row, then the rows for u1 and u2 in name order, then the
   * misassigned row, then the in-queue row.
   */
  public static List<FederatedTeamSummaryRow> addMissingRows(Map<String, List<FederatedTeamSummaryRow>> mapOfSummaries,
                                                             List<Group> groups,
                                                             List<GroupUser> users) {
    addMissingTeamStatsTypeCodes(mapOfSummaries);
    final List<FederatedTeamSummaryRow> resultList = new ArrayList<>();
    // A single group with no child groups yields no group rows at all, not even received ones. An
    // empty group list is not treated as a leaf, so received group rows still pass through.
    if(!isLeafGroup(groups)) {
      addMissingEntriesForGroups(resultList, groups, mapOfSummaries.get(TeamStatsRecordType.TC_GROUP.getCode()));
    }
    // With no users, the misassigned and in-queue rows are left out as well as the user rows.
    if (!users.isEmpty()) {
      addMissingEntriesForUsers(resultList, users, mapOfSummaries.get(TeamStatsRecordType.TC_USER.getCode()));
      resultList.add(getMisassignedRow(mapOfSummaries));
      resultList.add(getInQueueRow(mapOfSummaries));
    }
    return resultList;
  }

  /**
   * Lists that already exist are kept, so received rows are never replaced; only absent codes get
   * a fresh empty list.
   */
  private static void addMissingTeamStatsTypeCodes(Map<String, List<FederatedTeamSummaryRow>> entries) {
    TeamStatsRecordType.getTypeKeys(true).stream()
        .map(TeamStatsRecordType::getCode)
        .forEach(code -> {
          if (!entries.containsKey(code)) {
            entries.put(code, new ArrayList<>());
          }
        });
  }

  private static boolean isLeafGroup(List<Group> groups) {
    return groups.size() == 1 && groups.get(0).getChildGroups().length == 0;
  }

  private static void addMissingEntriesForGroups(List<FederatedTeamSummaryRow> resultList,
                                                 List<Group> groups,
                                                 List<FederatedTeamSummaryRow> entries) {
    // Received rows are matched to groups by public ID; placeholders created below carry no group
    // ID.
    Set<String> receivedGroupsPublicIDs = collectReceivedPublicIDs(entries, TC_GROUP);

    // Appends to the list held in the map, so the caller's map also gains the placeholders.
    entries.addAll(groups.stream()
        .filter(group -> !receivedGroupsPublicIDs.contains(group.getPublicID()))
        .map(FederatedTeamSummaryMissingRowsProvider::createGroupEntry)
        .collect(Collectors.toList()));

    addAndSortEntries(resultList, entries);
  }

  private static void addMissingEntriesForUsers(List<FederatedTeamSummaryRow> resultList,
                                                List<GroupUser> users,
                                                List<FederatedTeamSummaryRow> entries) {
    Set<String> receivedUsersPublicIDs = collectReceivedPublicIDs(entries, TC_USER);

    // Matched on the public ID of the GroupUser's user. A user listed twice without a received row
    // gets two placeholders.
    entries.addAll(users.stream()
        .filter(user -> !receivedUsersPublicIDs.contains(user.getUser().getPublicID()))
        .map(FederatedTeamSummaryMissingRowsProvider::createUserEntry)
        .collect(Collectors.toList()));

    addAndSortEntries(resultList, entries);
  }

  private static Set<String> collectReceivedPublicIDs(List<FederatedTeamSummaryRow> entries, TeamStatsRecordType type) {
    return entries.stream()
        .filter(row -> row.getTeamStatsRecordType() == type)
        .map(row -> getIdForGroupOrUser(row, type))
        .collect(Collectors.toSet());
  }

  private static String getIdForGroupOrUser(FederatedTeamSummaryRow row, TeamStatsRecordType type) {
    if(TC_GROUP.equals(type)) {
      return row.getGroupId();
    } else if(TC_USER.equals(type)) {
      return row.getUserId();
    } else {
      // This class only passes TC_GROUP or TC_USER, so this branch is not reached from here.
      throw new UnsupportedOperationException("Only supported for User or Group");
    }
  }

  /**
   * Sorts the map's list in place before copying it, so the caller's list ends up reordered too.
   */
  private static void addAndSortEntries(List<FederatedTeamSummaryRow> resultList, List<FederatedTeamSummaryRow> entries) {
    entries.sort(NAME_COMPARATOR);
    resultList.addAll(entries);
  }

  private static FederatedTeamSummaryRow createGroupEntry(Group group) {
    FederatedTeamSummaryRow summary = new FederatedTeamSummaryRow();
    summary.setDisplayedName(group.getDisplayName());
    summary.setRecordTypeCode(TeamStatsRecordType.TC_GROUP.getCode());
    return summary;
  }

  private static FederatedTeamSummaryRow createUserEntry(GroupUser user) {
    FederatedTeamSummaryRow summary = new FederatedTeamSummaryRow();
    summary.setDisplayedName(user.getUser().getDisplayName());
    summary.setRecordTypeCode(TeamStatsRecordType.TC_USER.getCode());
    // The user counts as supervisor when the user's internal ID equals the supervisor ID of the
    // GroupUser's group.
    summary.setUserSupervisorOfGroup(user.getUser().getID().equals(InternalMethods.asGroupInternal(user.getGroup()).getSupervisorID()));
    return summary;
  }

  /**
   * Only the first received in-queue row is used, wrapped in an InQueueFederatedTeamSummaryRow;
   * any further in-queue rows are dropped.
   */
  private static FederatedTeamSummaryRow getInQueueRow(Map<String, List<FederatedTeamSummaryRow>> entries) {
    return entries.get(TeamStatsRecordType.TC_INQUEUE.getCode()).size() > 0
        ? new InQueueFederatedTeamSummaryRow(entries.get(TeamStatsRecordType.TC_INQUEUE.getCode()).get(0))
        : addEmptyEntryForRecordType(TeamStatsRecordType.TC_INQUEUE);
  }

  /**
   * The first received misassigned row is returned as it is; any others are dropped.
   */
  private static FederatedTeamSummaryRow getMisassignedRow(Map<String, List<FederatedTeamSummaryRow>> entries) {
    return entries.get(TeamStatsRecordType.TC_MISASSIGNED.getCode()).size() > 0
        ? entries.get(TeamStatsRecordType.TC_MISASSIGNED.getCode()).get(0)
        : addEmptyEntryForRecordType(TeamStatsRecordType.TC_MISASSIGNED);
  }

  /**
   * Only TC_INQUEUE gets the InQueueFederatedTeamSummaryRow subclass, so a placeholder and a
   * received in-queue row have the same runtime type. All counters stay at their default 0.
   */
  private static FederatedTeamSummaryRow addEmptyEntryForRecordType(TeamStatsRecordType teamStatsRecordType) {
    FederatedTeamSummaryRow row = teamStatsRecordType == TeamStatsRecordType.TC_INQUEUE ?
        new InQueueFederatedTeamSummaryRow() : new FederatedTeamSummaryRow();
    row.setRecordTypeCode(teamStatsRecordType.getCode());
    return row;
  }
}
