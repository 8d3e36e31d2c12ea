// Stand-in for the platform's root node of the team tree: no group; its children are the
// top-level groups.
package com.elnovio.pl.web.treeview.team;

public abstract class RootTeamModel extends TeamModelBase {
  protected RootTeamModel() {
    super(null);
  }
}
