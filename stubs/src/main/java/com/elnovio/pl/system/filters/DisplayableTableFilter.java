// Stand-in for the platform's list filter option shown by its display key.
package com.elnovio.pl.system.filters;

import com.elnovio.pl.system.locale.DisplayKey;

public abstract class DisplayableTableFilter implements BeanBasedQueryFilter {
  private final DisplayKey _displayKey;

  protected DisplayableTableFilter(DisplayKey displayKey) {
    _displayKey = displayKey;
  }

  @Override
  public String toString() {
    return _displayKey.localize();
  }
}
