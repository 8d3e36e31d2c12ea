package gw.api.domain.community;

import com.elnovio.pl.domain.community.OrganizationFinder;

/**
 * Provides finder methods for finding data related to <code>Organization</code>
 * entities.
 */
public interface PCOrganizationFinder extends OrganizationFinder
{
}
