/*
 * Supplies group queries for branches, where a group counts as a branch when its branch code is
 * non-null. init registers one shared instance both as the platform group finder and as the PC
 * group finder, so lookups through either route reach the same object. Each branch method builds a
 * fresh Group query, adds its restrictions and returns the query's select result.
 */
package gw.api.domain.community.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.domain.community.impl.GroupFinderImpl;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Group;
import entity.GroupSearchCriteria;
import entity.Organization;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.domain.community.PCGroupFinder;

public class PCGroupFinderImpl extends GroupFinderImpl
  implements PCGroupFinder
{

  public static void init() {
    PCGroupFinderImpl provider = new PCGroupFinderImpl();
    PLDependencies.setGroupFinder(provider);
    PCDependencies.setPCGroupFinder(provider);
  }

  @Override
  public IQueryBeanResult<Group> findBranchGroups() {
    Query<Group> groupQuery = Queries.createQuery(Group.TYPE.get());
    groupQuery.compare(Group.BRANCHCODE_PROP.get(), Relop.NotEquals, null);
    return groupQuery.select();
  }

  @Override
  public IQueryBeanResult<Group> findBranchGroupsByCriteria (GroupSearchCriteria groupSearchCriteria) {
    Query<Group> groupQuery = Queries.createQuery(Group.TYPE.get());
    // Branch search is limited to groups of the carrier organization, which is looked up again on
    // every call.
    groupQuery.compare(Group.ORGANIZATION_PROP.get(), Relop.Equals, Organization.finder.findCarrierOrganization());

    // A null criteria field adds no restriction. For example, with only a branch name set, the
    // result is carrier groups whose name contains that text and whose branch code is non-null.
    if (groupSearchCriteria.getBranchCode() != null) {
      groupQuery.contains(Group.BRANCHCODE_PROP.get(), groupSearchCriteria.getBranchCode(), true);
    }

    if (groupSearchCriteria.getBranchName() != null) {
      groupQuery.contains(Group.NAME_PROP.get(), groupSearchCriteria.getBranchName(), true);
    }    
    groupQuery.compare(Group.BRANCHCODE_PROP.get(), Relop.NotEquals, null);
    return groupQuery.select();
  }
}
