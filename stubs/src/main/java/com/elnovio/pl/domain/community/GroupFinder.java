// Stand-in for the platform's GroupFinder (no members are called yet).
package com.elnovio.pl.domain.community;

public interface GroupFinder {
}
