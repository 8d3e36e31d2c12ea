// Stand-in for the platform's UserFinder.
package com.elnovio.pl.domain.community;

import entity.User;

import gw.api.database.IQueryBeanResult;
import gw.pl.persistence.core.Key;

public interface UserFinder {
  /** The ID of the user that owns what no one else can be given. */
  Key findDefaultOwner();

  IQueryBeanResult<User> findByUserID(Key userId);

  User findByPublicID(String publicID);
}
