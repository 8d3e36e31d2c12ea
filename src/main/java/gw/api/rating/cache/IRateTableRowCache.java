package gw.api.rating.cache;

import entity.RateTable;

/**
 * Plugin interface of the cache of rate table rows used by in-memory rate table queries.
 */
public interface IRateTableRowCache {
  /**
   * The cached rows of the table that owns the given table's factors, loaded on a miss.
   */
  Object getCachedRows(RateTable table);

  /**
   * Evicts the rows of every table.
   */
  void invalidateAll();
}
