/*
 * Suggests assignees for a set of activities from the distinct groups they are assigned to: the
 * default user first, then each group's members and queues, each found by a query.
 */
package com.elnovio.pc.domain.activity;

import entity.Activity;
import entity.AssignableQueue;
import entity.Group;
import entity.GroupUser;
import entity.User;

import gw.api.assignment.Assignee;
import gw.api.assignment.SuggestedAssigneeBuilder;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Suggests assignees for activities: the default user first, then the members and the queues of
 * the groups the activities are assigned to.
 */
public class PCSuggestedAssigneeBuilder implements SuggestedAssigneeBuilder {
  private final Activity[] _activities;
  private final User _defaultUser;

  public PCSuggestedAssigneeBuilder(Activity[] activities, User defaultUser) {
    _activities = activities;
    _defaultUser = defaultUser;
  }

  @Override
  public List<Assignee> getSuggestedAssignees() {
    // Groups keep the order of the activities. An activity with no group adds nothing, and a group
    // shared by several activities is queried once.
    Set<Group> groups = new LinkedHashSet<>();
    for (Activity activity : _activities) {
      if (activity.getAssignedGroup() != null) {
        groups.add(activity.getAssignedGroup());
      }
    }
    List<Assignee> assignees = new ArrayList<>();
    // The default user is suggested only when some group exists, paired with the first group.
    // Activities in G1, G2 and none give the default user in G1, then G1's other members and
    // queues, then G2's.
    if (_defaultUser != null && !groups.isEmpty()) {
      assignees.add(SuggestedAssigneeBuilder.userInGroup(_defaultUser, groups.iterator().next()));
    }
    for (Group group : groups) {
      Query<GroupUser> members = Queries.createQuery(GroupUser.TYPE.get());
      for (GroupUser member : members.compare(GroupUser.GROUP_PROP.get(), Relop.Equals, group).select()) {
        // Skips the default user in every group, but any other user who is in two groups appears
        // once per group.
        if (!member.getUser().equals(_defaultUser)) {
          assignees.add(SuggestedAssigneeBuilder.userInGroup(member.getUser(), group));
        }
      }
      Query<AssignableQueue> queues = Queries.createQuery(AssignableQueue.TYPE.get());
      for (AssignableQueue queue : queues.compare(AssignableQueue.GROUP_PROP.get(), Relop.Equals, group).select()) {
        assignees.add(SuggestedAssigneeBuilder.queue(queue));
      }
    }
    return assignees;
  }
}
