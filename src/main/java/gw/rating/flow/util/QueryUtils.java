package gw.rating.flow.util;

import entity.RateTable;
import entity.RateTableDefinition;

import gw.api.system.PCDependenciesGateway;
import gw.pl.persistence.core.Key;

import java.util.List;

/**
 * Rate table and definition lookups for rating code, through the rate book and definition caches.
 */
public class QueryUtils {
  /**
   * A read-only copy of the rate table with that key, or null if there is none.
   */
  public static RateTable loadReadOnlyRateTableByKey(Key key) {
    return key == null ? null : PCDependenciesGateway.getRateBookCache().loadReadOnlyRateTableByID(key);
  }

  /**
   * The definitions of a policy line; a null line gives the generic definitions.
   */
  public static List<RateTableDefinition> getRateTableDefinitionsForLine(String policyLine) {
    return PCDependenciesGateway.getRateTableDefinitionCache().findRateTableDefinitionsForLine(policyLine);
  }

  /**
   * The definition with that table code in the line, else the generic one with that code, else null.
   */
  public static RateTableDefinition getRateTableDefinitionForCodeAndLine(String tableCode, String policyLine) {
    RateTableDefinition definition = PCDependenciesGateway.getRateTableDefinitionCache().findRateTableDefinition(tableCode, policyLine);
    return definition != null || policyLine == null ? definition
        : PCDependenciesGateway.getRateTableDefinitionCache().findRateTableDefinition(tableCode, null);
  }
}
