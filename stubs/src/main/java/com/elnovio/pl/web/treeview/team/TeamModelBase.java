// Stand-in for the platform's team tree node base: children read from the committed groups and
// group members, in name order.
package com.elnovio.pl.web.treeview.team;

import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Group;
import entity.GroupUser;

import gw.api.team.TeamModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

abstract class TeamModelBase implements TeamModel {
  private final Group _group;

  TeamModelBase(Group group) {
    _group = group;
  }

  @Override
  public Group getGroup() {
    return _group;
  }

  /** The groups whose parent is this node's group (the top-level groups at the root). */
  @Override
  public Group[] getChildGroupsSortedByName() {
    return BeanStore.all(Group.class).stream()
        .filter(group -> Objects.equals(group.getParent(), _group))
        .sorted(Comparator.comparing(Group::getName, Comparator.nullsFirst(Comparator.naturalOrder())))
        .toArray(Group[]::new);
  }

  @Override
  public GroupUser[] getChildUsersSortedByName() {
    if (_group == null) {
      return new GroupUser[0];
    }
    return BeanStore.all(GroupUser.class).stream()
        .filter(groupUser -> _group.equals(groupUser.getGroup()))
        .sorted(Comparator.comparing(groupUser -> groupUser.getUser().getDisplayName(),
            Comparator.nullsFirst(Comparator.naturalOrder())))
        .toArray(GroupUser[]::new);
  }

  /** Child group nodes, then member nodes, from the registered factory. */
  @Override
  public TeamModel[] getSubModels() {
    TeamModelFactory factory = PLDependencies.getTeamModelFactory();
    List<TeamModel> models = new ArrayList<>();
    for (Group group : getChildGroupsSortedByName()) {
      models.add(factory.createGroupTeamModel(group));
    }
    for (GroupUser groupUser : getChildUsersSortedByName()) {
      models.add(factory.createUserTeamModel(groupUser));
    }
    return models.toArray(new TeamModel[0]);
  }
}
