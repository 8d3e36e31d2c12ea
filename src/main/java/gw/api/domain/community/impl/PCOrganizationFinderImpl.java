/*
 * Provides organization lookups in which criteria searches run through the criteria object's own
 * performSearch. Name lookup adds an exact name filter on top of a search with empty criteria.
 * init registers a new instance as the PC organization finder. findByCriteria and
 * findOrganizationsByCriteria return the same result.
 */
package gw.api.domain.community.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.domain.community.impl.OrganizationFinderImpl;
import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.database.Query;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.filters.QueryBasedQueryFilter;

import entity.Organization;
import entity.OrganizationSearchCriteria;

import gw.api.database.IQueryBeanResult;
import gw.api.domain.community.PCOrganizationFinder;
import gw.api.domain.community.PublicOrganizationFinder;

public class PCOrganizationFinderImpl
  extends OrganizationFinderImpl
  implements PCOrganizationFinder, PublicOrganizationFinder
{
  /**
   * Narrows the query in the database by adding an ignore-case equality on the organization name.
   * applyFilter accepts every row, so no extra filtering happens in memory.
   */
  private static class OrganizationExactNameFilter implements QueryBasedQueryFilter
  {
    private final String _name;

    public OrganizationExactNameFilter(String name)
    {
      _name = name;
    }

    @Override
    public Query filterQuery(final Query query)
    {
      query.getPrimaryTableObject().getRestriction().compareEqualsIgnoreCase(Organization.NAME_PROP.get(), _name, true);
      return query;
    }

    public boolean applyFilter(final Object result)
    {
      return true;
    }
  }

  public static void init()
  {
    PCDependencies.setOrganizationFinder(new PCOrganizationFinderImpl());
  }
  

  @Override
  public Organization findOrganizationByName(final String name)
  {
    // The criteria carry no fields, so the name restriction comes only from the filter added
    // below.
    OrganizationSearchCriteria criteria = new OrganizationSearchCriteria(new EntityBundleImpl());
    IQueryBeanResult<Organization> result = findByCriteria(criteria);
    OrganizationExactNameFilter filter = new OrganizationExactNameFilter(name);
    result.addFilter(filter);
    // When no row matches, the inherited lookup is tried instead; for example, a name with no
    // exact filtered match falls through to super.findOrganizationByName.
    Organization match = result.getAtMostOneRow();
    return match == null ? super.findOrganizationByName(name) : match;
  }

  @Override
  public IQueryBeanResult<Organization> findByCriteria(final OrganizationSearchCriteria criteria)
  {
    return findOrganizationsByCriteria(criteria);
  }

  @Override
  public IQueryBeanResult<Organization> findOrganizationsByCriteria(final OrganizationSearchCriteria criteria)
  {
    return criteria.performSearch();
  }

  @Override
  public Organization findOrganizationByPublicId(String orgPublicID) {
    return (Organization) PLDependencies.getCoreFinder().baseFindByPublicId(Organization.TYPE.get(),orgPublicID);
  }
}
