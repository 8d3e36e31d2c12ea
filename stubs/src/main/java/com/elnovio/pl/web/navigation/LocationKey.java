// Stand-in for the platform's location key: a named location, listed among the static keys.
package com.elnovio.pl.web.navigation;

public class LocationKey {
  private final String _name;

  public LocationKey(String name) {
    _name = name;
    LocationKeys.staticKeys.put(name, this);
  }

  public String getName() {
    return _name;
  }
}
