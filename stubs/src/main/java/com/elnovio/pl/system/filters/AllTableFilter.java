// Stand-in for the platform's list filter option that keeps every row.
package com.elnovio.pl.system.filters;

import com.elnovio.pl.system.locale.DisplayKey;

public class AllTableFilter extends DisplayableTableFilter {
  protected AllTableFilter(DisplayKey displayKey) {
    super(displayKey);
  }

  @Override
  public boolean applyFilter(Object result) {
    return true;
  }
}
