// Stand-in for the platform's IteratorBackingData: the rows of a list view, read a page at a time,
// narrowed by the filters the view applies.
package gw.api.iterator;

import java.util.List;

public interface IteratorBackingData<T, F> {
  void applyFilters(List<F> filters);

  void resetFilters();

  int getNumEntries();

  /** The rows from offset, at most limit of them, under the applied filters. */
  List<? extends T> getEntries(int offset, int limit);

  IteratorSumResult calcSum(String expression);
}
