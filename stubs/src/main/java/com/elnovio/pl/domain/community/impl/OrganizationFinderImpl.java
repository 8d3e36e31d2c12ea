// Stand-in for the platform's organization finder: by exact name, and the carrier organization.
package com.elnovio.pl.domain.community.impl;

import com.elnovio.pl.domain.community.OrganizationFinder;

import entity.Organization;
import entity.OrganizationSearchCriteria;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;

public class OrganizationFinderImpl implements OrganizationFinder {
  @Override
  public Organization findOrganizationByName(String name) {
    return ((Query<Organization>) Queries.createQuery(Organization.TYPE.get()))
        .compare(Organization.NAME_PROP.get(), Relop.Equals, name).select().getAtMostOneRow();
  }

  public IQueryBeanResult<Organization> findByCriteria(OrganizationSearchCriteria criteria) {
    return criteria.performSearch();
  }

  @Override
  public Organization findCarrierOrganization() {
    return ((Query<Organization>) Queries.createQuery(Organization.TYPE.get()))
        .compare(Organization.CARRIER_PROP.get(), Relop.Equals, true).select().getAtMostOneRow();
  }
}
