package gw.api.rating.cache;

import entity.RateTableDefinition;

import gw.util.Pair;

import java.util.List;
import java.util.Map;

/**
 * The rate table definitions, cached, as read-only copies. Definitions are kept per policy line;
 * those with no policy line are under the null line. Registered in {@code PCDependencies} at start.
 */
public interface RateTableDefinitionCache {
  RateTableDefinition findRateTableDefinition(String code, String line);

  List<RateTableDefinition> findAllRateTableDefinitions();

  List<RateTableDefinition> findRateTableDefinitionsForLine(String line);

  /**
   * Precision and scale of each physical column of the definition's row entity, by column name.
   */
  Map<String, Pair<Integer, Integer>> getRateTableColumnLimits(RateTableDefinition def);

  /**
   * Position of each physical column in a row: parameters first, then factors.
   */
  Map<String, Integer> getRateTableSchema(RateTableDefinition def);

  void addListener(CacheClearListener listener);

  void removeListener(CacheClearListener listener);

  /**
   * Told each time the cached definitions are dropped.
   */
  interface CacheClearListener {
    void cacheCleared();
  }
}
