package gw.api.domain.community;

import com.elnovio.pl.domain.community.GroupFinder;

import entity.Group;
import entity.GroupSearchCriteria;

import gw.api.database.IQueryBeanResult;

/**
 * Provides finder methods for finding data related to <code>Group</code>
 * entities.
 */
public interface PCGroupFinder extends GroupFinder {

  /**
   * Gets all branch groups.
   * 
   * @return a <code>Group</code> result set
   */
  IQueryBeanResult<Group> findBranchGroups();

  /**
   * Finds the branch groups matching the specified <code>Group</code> search 
   * criteria.
   *
   * @param groupSearchCriteria the <code>Group</code> search criteria
   * @return a <code>Group</code> result set
   */
  IQueryBeanResult<Group> findBranchGroupsByCriteria (GroupSearchCriteria groupSearchCriteria);

}
