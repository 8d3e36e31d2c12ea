// Stand-in for the platform's group finder: a user's groups, the root of the group tree, by
// public ID.
package com.elnovio.pl.domain.community.impl;

import com.elnovio.pl.domain.community.GroupFinder;

import entity.Group;
import entity.GroupUser;
import entity.User;

import gw.api.database.IQueryBeanResult;
import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;

public class GroupFinderImpl implements GroupFinder {
  @Override
  public IQueryBeanResult<Group> findLoadFactorGroupsByUser(User user) {
    Query<Group> query = Queries.createQuery(Group.TYPE.get());
    query.subselect(Group.ID_PROP.get(), InOperation.CompareIn, GroupUser.GROUP_PROP.get())
        .compare(GroupUser.USER_PROP.get(), Relop.Equals, user);
    return query.select();
  }

  @Override
  public Group findRootGroup(User user) {
    return ((Query<Group>) Queries.createQuery(Group.TYPE.get())).compare(Group.PARENT_PROP.get(), Relop.Equals, null)
        .select().getAtMostOneRow();
  }

  @Override
  public Group findByPublicID(String publicID) {
    for (Group group : ((Query<Group>) Queries.createQuery(Group.TYPE.get())).select()) {
      if (group.getPublicID().equals(publicID)) {
        return group;
      }
    }
    return null;
  }
}
