// Stand-in for the platform's user finder: the default owner is the system-owner user.
package com.elnovio.pl.domain.community.impl;

import com.elnovio.pl.domain.community.UserFinder;

import entity.User;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.pl.persistence.core.Key;

import typekey.SystemUserType;

public class UserFinderImpl implements UserFinder {
  @Override
  public Key findDefaultOwner() {
    User owner = ((Query<User>) Queries.createQuery(User.TYPE.get()))
        .compare(User.SYSTEMUSERTYPE_PROP.get(), Relop.Equals, SystemUserType.TC_SYSTEMOWNER).select().getAtMostOneRow();
    return owner == null ? null : owner.getID();
  }

  @Override
  public IQueryBeanResult<User> findByUserID(Key userId) {
    return ((Query<User>) Queries.createQuery(User.TYPE.get())).compare(User.ID_PROP.get(), Relop.Equals, userId).select();
  }

  @Override
  public User findByPublicID(String publicID) {
    return (User) new com.elnovio.pl.system.database.CoreFinder().baseFindByPublicId(User.TYPE.get(), publicID);
  }
}
