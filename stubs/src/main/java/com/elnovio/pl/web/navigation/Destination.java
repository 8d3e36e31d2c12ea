// Stand-in for the platform's destination: a location name with its arguments, opened through the
// registered navigator.
package com.elnovio.pl.web.navigation;

import com.elnovio.pl.system.dependency.PLDependencies;

import java.util.Arrays;

public class Destination {
  private final String _name;
  private final Object[] _args;

  public Destination(String name, Object[] args) {
    _name = name;
    _args = args;
  }

  public String getName() {
    return _name;
  }

  public Object[] getArgs() {
    return _args;
  }

  public Location go() {
    return PLDependencies.getNavigator().go(this);
  }

  public Location push() {
    return PLDependencies.getNavigator().push(this);
  }

  /** The page of that name: its generated pcf class when there is one, else a plain location. */
  Location createLocation() {
    try {
      return (Location) Class.forName("pcf." + _name).getConstructor(Destination.class).newInstance(this);
    } catch (ClassNotFoundException e) {
      return new Location(this);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public String toString() {
    return _name + Arrays.toString(_args);
  }
}
