// Stand-in for the platform's OrganizationFinder (no members are called yet).
package com.elnovio.pl.domain.community;

public interface OrganizationFinder {
}
