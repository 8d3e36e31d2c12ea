// Stand-in for the platform's activity finder interface (no members are called yet).
package com.elnovio.pl.domain.activity;

public interface ActivityFinder {
}
