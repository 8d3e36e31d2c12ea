// Stand-in for the platform's location key: a named location, listed among the static keys.
package com.elnovio.pl.web.navigation;

public class LocationKey {
  public LocationKey(String name) {
    LocationKeys.staticKeys.put(name, this);
  }
}
