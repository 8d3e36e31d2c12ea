// Stand-in for the platform's public group finder interface.
package gw.api.community;

import entity.Group;
import entity.User;

import gw.api.database.IQueryBeanResult;

public interface PublicGroupFinder {
  IQueryBeanResult<Group> findLoadFactorGroupsByUser(User forUser);

  Group findRootGroup(User forUser);

  Group findByPublicId(String publicId);
}
