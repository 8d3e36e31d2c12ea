// Stand-in for the platform's group finder.
package com.elnovio.pl.domain.community;

import entity.Group;
import entity.User;

import gw.api.database.IQueryBeanResult;

public interface GroupFinder {
  IQueryBeanResult<Group> findLoadFactorGroupsByUser(User user);

  Group findRootGroup(User user);

  Group findByPublicID(String publicID);
}
