// Stand-in for the platform's factory of team tree nodes, registered in PLDependencies.
package com.elnovio.pl.web.treeview.team;

import entity.Group;
import entity.GroupUser;

public interface TeamModelFactory {
  RootTeamModel createRootTeamModel();

  GroupTeamModel createGroupTeamModel(Group group);

  UserTeamModel createUserTeamModel(GroupUser groupUser);

  SpecialEntryTeamModel[] createSpecialEntryTeamModels(Group group);
}
