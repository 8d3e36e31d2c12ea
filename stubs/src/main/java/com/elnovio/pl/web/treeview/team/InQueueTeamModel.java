// Stand-in for the platform's in-queue entry of a team tree group.
package com.elnovio.pl.web.treeview.team;

import entity.Group;

public abstract class InQueueTeamModel extends SpecialEntryTeamModel {
  protected InQueueTeamModel(Group group) {
    super(group, gw.api.locale.DisplayKey.get("Java.Team.InQueue"));
  }
}
