// Stand-in for the platform's navigator: records each location it was sent to (name and
// arguments), so a run can read where the user went.
package com.elnovio.pl.web.navigation;

import java.util.ArrayList;
import java.util.List;

public class NavigatorImpl implements Navigator {
  private final List<Location> _history = new ArrayList<>();
  private final AutoSaveCache _autoSaveCache = new AutoSaveCache();

  @Override
  public Location go(Destination destination) {
    if (!_history.isEmpty()) {
      _history.remove(_history.size() - 1);
    }
    return push(destination);
  }

  @Override
  public Location push(Destination destination) {
    Location location = destination.createLocation();
    _history.add(location);
    return location;
  }

  @Override
  public Location getTopLocation() {
    return _history.isEmpty() ? null : _history.get(_history.size() - 1);
  }

  @Override
  public AutoSaveCache getAutoSaveCache() {
    return _autoSaveCache;
  }
}
