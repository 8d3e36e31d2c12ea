// Stand-in for the platform's special entry of a team tree group (misassigned, in-queue): a leaf
// with a title.
package com.elnovio.pl.web.treeview.team;

import entity.Group;
import entity.GroupUser;

import gw.api.team.TeamModel;

public abstract class SpecialEntryTeamModel extends TeamModelBase {
  private final String _title;

  protected SpecialEntryTeamModel(Group group, String title) {
    super(group);
    _title = title;
  }

  public String getTitle() {
    return _title;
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
