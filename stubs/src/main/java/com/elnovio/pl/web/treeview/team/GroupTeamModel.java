// Stand-in for the platform's group node of the team tree: child groups, members, then the special
// entries (misassigned, in-queue) it was built with.
package com.elnovio.pl.web.treeview.team;

import entity.Group;

import gw.api.team.TeamModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class GroupTeamModel extends TeamModelBase {
  private final SpecialEntryTeamModel[] _specials;

  protected GroupTeamModel(Group group, SpecialEntryTeamModel[] specials) {
    super(group);
    _specials = specials;
  }

  @Override
  public TeamModel[] getSubModels() {
    List<TeamModel> models = new ArrayList<>(Arrays.asList(super.getSubModels()));
    models.addAll(Arrays.asList(_specials));
    return models.toArray(new TeamModel[0]);
  }
}
