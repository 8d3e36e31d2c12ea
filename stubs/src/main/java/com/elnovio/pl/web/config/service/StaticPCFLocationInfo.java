// Stand-in for the platform's static page information: the location constructors and keys.
package com.elnovio.pl.web.config.service;

import com.elnovio.pl.web.navigation.LocationKey;

import java.util.Collection;

public interface StaticPCFLocationInfo {
  Collection getLocationConstructors();

  LocationKey[] getStaticLocationKeys();
}
