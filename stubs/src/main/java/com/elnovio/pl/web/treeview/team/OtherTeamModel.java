// Stand-in for the platform's titled extra entry of a team tree group (the misassigned entry).
package com.elnovio.pl.web.treeview.team;

import entity.Group;

public abstract class OtherTeamModel extends SpecialEntryTeamModel {
  protected OtherTeamModel(Group group, String title) {
    super(group, title);
  }
}
