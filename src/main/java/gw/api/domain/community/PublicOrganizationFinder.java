package gw.api.domain.community;

import entity.Organization;
import entity.OrganizationSearchCriteria;

import gw.api.database.IQueryBeanResult;

/**
 * Public interface for <code>OrganizationFinder</code>.
 */
public interface PublicOrganizationFinder
{
  /**
   * Returns all the Organizations matching the given criteria.
   * 
   * @param criteria the search criteria
   * @return the Organizations matching the given criteria
   */
  IQueryBeanResult<Organization> findOrganizationsByCriteria (OrganizationSearchCriteria criteria);

  /**
   * Finds the Carrier organization
   * @return the Carrier organization
   */
  Organization findCarrierOrganization();

  /**
   * Looks for an Organization by its publicID
   *
   * @param orgPublicID the Organization publicID
   *
   * @return Organization with the given public id
   */
  public Organization findOrganizationByPublicId(String orgPublicID);
}
