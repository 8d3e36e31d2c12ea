// Stand-in for the platform's location constructor: makes the destinations of one location name,
// and is listed among all constructors when created.
package com.elnovio.pl.web.navigation;

public class LocationConstructor {
  private final String _name;

  protected LocationConstructor(String name) {
    _name = name;
    PLConstructors._allConstructors.add(this);
  }

  protected Destination createDestination(Object[] args) {
    return new Destination(_name, args);
  }
}
