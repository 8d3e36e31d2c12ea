// Stand-in for the platform's UserFinder (no members are called yet).
package com.elnovio.pl.domain.community;

public interface UserFinder {
}
