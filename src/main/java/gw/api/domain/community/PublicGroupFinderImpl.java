/*
 * Exposes group lookups by forwarding each call to the group finder PLDependencies returns at call
 * time; once PCGroupFinderImpl.init has run, that is the PCGroupFinderImpl it registered.
 */
package gw.api.domain.community;

import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Group;
import entity.User;

import gw.api.community.PublicGroupFinder;
import gw.api.database.IQueryBeanResult;

/**
 * The public interface to the group finder.
 */
public class PublicGroupFinderImpl
  implements PublicGroupFinder
{
  public IQueryBeanResult<Group> findLoadFactorGroupsByUser(User forUser)
  {
    return PLDependencies.getGroupFinder().findLoadFactorGroupsByUser(forUser);
  }

  public Group findRootGroup(User forUser)
  {
    return PLDependencies.getGroupFinder().findRootGroup(forUser);
  }

  public Group findByPublicId(String publicId) {
    return PLDependencies.getGroupFinder().findByPublicID(publicId);
  }
}
