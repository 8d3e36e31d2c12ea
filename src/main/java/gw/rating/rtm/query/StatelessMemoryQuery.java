/*
 * Looks up rate table factors in rows held by an in-memory row cache plugin, loosening the query
 * until something matches. queryMultipleFactors resets and checks the inputs and pre-relaxes them.
 * It then loops: it takes the cached rows grouped by input count, narrows them by applying the
 * match operators in sort order, and calls extractFactors. A null result calls relaxQuery and
 * repeats, until factors appear or the query is fully relaxed. A miss logs a warning, optionally
 * dumps the cache at debug level, and returns an empty map.
 */
package gw.rating.rtm.query;

import entity.RateBook;
import entity.RateTable;
import entity.RateTableDefinition;

import gw.api.rating.cache.IRateTableRowCache;
import gw.api.system.PCLoggerCategory;
import gw.internal.gosu.ir.transform.expression.IntervalExpressionTransformer;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.SimpleTypeLazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.lang.reflect.interval.AbstractIntIterator;
import gw.plugin.Plugins;
import gw.rating.rtm.domain.OrderedPersistenceAdapter;
import gw.rating.rtm.matchop.StatelessMatchOperator;
import gw.rating.rtm.matchop.SubrangeMerger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import manifold.internal.runtime.Bootstrap;

public class StatelessMemoryQuery extends gw.rating.rtm.query.AbstractStatelessQuery implements IGosuClassObject {
  /**
   * Row cache taken from the plugin registry in the constructor and read by every call to
   * queryMultipleFactors.
   */
  IRateTableRowCache _cache;

  static {
    Bootstrap.init();
  }

  public StatelessMemoryQuery(RateTable table) {
    super(table);
    _cache = (IRateTableRowCache) Plugins.get(IRateTableRowCache.class);
  }

  @Override
  protected boolean isInterpolationIsOrdered() {
    return true;
  }

  @Override
  public Map<String, Object> queryMultipleFactors(RateTable table, Comparable<Object> [ ] inputParams, final List<String> factorCodes) {
    // Must run before anything else: it resets the active-operator count, and getNumActiveOps
    // later chooses which cached row group is read.
    this.resetNumActiveOpsAndCheckInputParams(table, inputParams);
    this.preRelax(inputParams);
    Object cachedRows = this._cache.getCachedRows(table);
    // A CacheEntry or null is cast directly; any other object is coerced to CacheEntry by the Gosu
    // runtime coercer.
    RateTableRowCache.CacheEntry entry = cachedRows instanceof RateTableRowCache.CacheEntry || cachedRows == null ? (RateTableRowCache.CacheEntry) cachedRows : (RateTableRowCache.CacheEntry) TypeAsTransformer.coerceValue(cachedRows, TypeSystem.getByFullName("gw.rating.rtm.query.RateTableRowCache.CacheEntry", "_default_"), RuntimeCoercer.instance());
    Map<String, Object> factorMap = null;
    // Relax the query step by step until factors are found or nothing is left to relax
    while (true) {
      StatelessMemoryQuery query;
      boolean fullyRelaxed = false;
      // This check runs before any lookup, so a query that is already fully relaxed after preRelax
      // does no matching and falls through to the miss handling.
      if ((query = this) == null ? false : query.isIsFullyRelaxed()) {
        fullyRelaxed = true;
      }
      if (fullyRelaxed){
        break;
      }
      Map<Integer, List<OrderedPersistenceAdapter>> rowsByInputCount = entry == null ? (Map<Integer, List<OrderedPersistenceAdapter>>) (Map) null : entry.getRows();
      // Rows are keyed by how many input parameters they match on; with three active operators
      // only the group keyed 3 is read, and a missing group leaves the candidates null so
      // filtering is skipped.
      List<OrderedPersistenceAdapter> interpolatedCandidates = rowsByInputCount.get(this.getNumActiveOps());
      if ((interpolatedCandidates) != null) {
        List<StatelessMatchOperator> matchOps = this.getMatchOps();
        int numActiveOps = this.getNumActiveOps();
        if (matchOps == null) {
          throw new NullPointerException();
        }
        // getSortOrder lists operator indexes in the order they are applied; lastIndex is its
        // length minus one, so a three-entry order visits indexes 0, 1 and 2 once each.
        int[] sortingOrder = StatelessMatchOperatorListEnhancement.getSortOrder(matchOps, numActiveOps);
        int lastIndex = -1 + (sortingOrder == null ? -1 : sortingOrder.length);
        int index = -1;
        if (sortingOrder != null) {
          int active;
          // Apply the match operators in sort order, narrowing the candidate rows
          for (active = -1; index != lastIndex;) {
            index++;
            int opIndex = sortingOrder[index];
            active++;
            StatelessMatchOperator op = this.getMatchOps().get(opIndex);
            // The operator and its input come from the same position, opIndex, not from the
            // operator's place in the sort order.
            Comparable inputParam = inputParams == null ? (Comparable) null : (Comparable) inputParams[opIndex];
            Boolean normalized = entry == null ? (Boolean) null : entry.isNormalized();
            interpolatedCandidates = op.filter(interpolatedCandidates, inputParam, normalized == null ? false : normalized.booleanValue());
            // Subranges are merged after each operator except the last active one: with three
            // active operators, merging follows steps 0 and 1 only, and a null candidate list is
            // not merged.
            if (interpolatedCandidates != null && active < this.getNumActiveOps() - 1) {
              List<StatelessMatchOperator> allMatchOps = this.getMatchOps();
              Boolean mergeNormalized = entry == null ? (Boolean) null : entry.isNormalized();
              SubrangeMerger merger = op.getSubrangeMerger(allMatchOps, sortingOrder, mergeNormalized == null ? false : mergeNormalized.booleanValue());
              List<OrderedPersistenceAdapter> mergedRows = merger == null ? (List<OrderedPersistenceAdapter>) interpolatedCandidates : merger.findAndMergeSubranges(interpolatedCandidates, this.getNumActiveOps());
              interpolatedCandidates = mergedRows;
            }
          }
        }
      }
      RateTableDefinition definition = table == null ? (RateTableDefinition) null : table.getDefinition();
      Comparable[] params = inputParams;
      Map<String, Object> extracted = null;
      // The narrowed rows may be null here; a null return means nothing was found at this
      // relaxation level.
      extracted = this.extractFactors(definition, interpolatedCandidates, factorCodes, params);
      Map<String, Object> factors = extracted;
      if ((Map<String, Object>) (factors) != null) {
        factorMap = factors;
        break;
      } else {
        // Loosens the query and retries; the next pass reads the row group for whatever
        // active-operator count relaxQuery leaves.
        this.relaxQuery();
      }
    }
    Map<String, Object> result = factorMap;
    // A miss is a null map, or an empty map when the cache also holds no rows keyed 0.
    if (result == null || result.size() == 0 && entry.getRows().get(0) == null) {
      StringBuilder message = new StringBuilder().append("No results found for Rate Table Query [book=");
      RateBook book = table == null ? (RateBook) null : table.getRateBook();
      String bookName = book == null ? (String) null : book.getDisplayName();
      String tableName = table == null ? (String) null : table.getDisplayName();
      java.lang.Object prefix = message.append(bookName).append("; table=").append(tableName).append("; params=");
      Comparable[] params = inputParams;
      String separator = ",";
      if (params == null) {
        throw new NullPointerException();
      }
      java.lang.String joinedParams = CoreArrayEnhancement.join(params, separator);
      java.lang.String warning = new java.lang.StringBuilder().append(((StringBuilder) prefix).append(joinedParams).toString()).append("]").toString();
      PCLoggerCategory.RTM.warn(warning);
      // The cache dump is built only with debug logging on, because it walks every cached row.
      if (PCLoggerCategory.RTM == null ? false : PCLoggerCategory.RTM.isDebugEnabled()) {
        PCLoggerCategory.RTM.debug("Cache entry contains:");
        int maxLen = inputParams == null ? 0 : inputParams.length;
        // Covers each input count from zero up to the number of input parameters, both ends
        // included; two parameters give counts 0, 1 and 2.
        gw.lang.reflect.interval.IntegerInterval interval = IntervalExpressionTransformer._makeIntegerInterval(maxLen, 0, 1, true, true);
        AbstractIntIterator it = (AbstractIntIterator) ForEachStatementTransformer.makeIterator(interval, true);
        if (it != null) {
          while (it.hasNext()) {
            int numInputs = it.nextInt();
            StringBuilder line = new StringBuilder().append((java.lang.Object) "   ");
            Map<Integer, List<OrderedPersistenceAdapter>> countRows = entry == null ? (Map<Integer, List<OrderedPersistenceAdapter>>) (Map) null : entry.getRows();
            List<OrderedPersistenceAdapter> rowsForInputs = countRows.get(numInputs);
            int count = -1;
            List<OrderedPersistenceAdapter> countedRows = rowsForInputs;
            if (countedRows == null) {
              count = 0;
            } else {
              List<OrderedPersistenceAdapter> rowList = countedRows;
              SimpleTypeLazyTypeResolver resolver = new SimpleTypeLazyTypeResolver("gw.rating.rtm.domain.OrderedPersistenceAdapter", "_default_");
              if (rowList == null) {
                throw new NullPointerException();
              }
              count = CoreIterableEnhancement.getCount(rowList, resolver);
            }
            java.lang.String summary = line.append(String.valueOf(count)).append(" entries with ").append(String.valueOf(numInputs)).append(" input parameters").toString();
            PCLoggerCategory.RTM.debug(summary);
            Map<Integer, List<OrderedPersistenceAdapter>> entryRows = entry == null ? (Map<Integer, List<OrderedPersistenceAdapter>>) (Map) null : entry.getRows();
            List<OrderedPersistenceAdapter> rowsToLog = entryRows.get(numInputs);
            Iterator rowIterator = ForEachStatementTransformer.makeIterator(rowsToLog, true);
            if (rowIterator != null) {
              while (rowIterator.hasNext()) {
                OrderedPersistenceAdapter row = (OrderedPersistenceAdapter) rowIterator.next();
                java.lang.String rowMessage = new java.lang.StringBuilder().append("      ").append(row).toString();
                PCLoggerCategory.RTM.debug(rowMessage);
              }
            }
          }
        }
      }
      // A miss returns a new empty map rather than null.
      return new HashMap<String, Object>();
    }
    return factorMap;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
