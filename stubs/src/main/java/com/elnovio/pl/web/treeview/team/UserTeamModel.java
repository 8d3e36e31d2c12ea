// Stand-in for the platform's member node of the team tree: one user in one group, a leaf.
package com.elnovio.pl.web.treeview.team;

import entity.Group;
import entity.GroupUser;

import gw.api.team.TeamModel;

public abstract class UserTeamModel extends TeamModelBase {
  private final GroupUser _groupUser;

  protected UserTeamModel(GroupUser groupUser) {
    super(groupUser.getGroup());
    _groupUser = groupUser;
  }

  public GroupUser getGroupUser() {
    return _groupUser;
  }

  @Override
  public Group[] getChildGroupsSortedByName() {
    return new Group[0];
  }

  @Override
  public GroupUser[] getChildUsersSortedByName() {
    return new GroupUser[0];
  }

  @Override
  public TeamModel[] getSubModels() {
    return new TeamModel[0];
  }
}
