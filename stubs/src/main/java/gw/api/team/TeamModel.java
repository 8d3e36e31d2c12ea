// Stand-in for the platform's team tree node: its group, its child nodes and its child groups and
// members in name order.
package gw.api.team;

import entity.Group;
import entity.GroupUser;

public interface TeamModel {
  Group getGroup();

  TeamModel[] getSubModels();

  Group[] getChildGroupsSortedByName();

  GroupUser[] getChildUsersSortedByName();
}
