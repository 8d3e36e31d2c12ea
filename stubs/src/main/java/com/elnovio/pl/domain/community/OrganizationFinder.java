// Stand-in for the platform's organization finder.
package com.elnovio.pl.domain.community;

import entity.Organization;

public interface OrganizationFinder {
  Organization findOrganizationByName(String name);

  Organization findCarrierOrganization();
}
