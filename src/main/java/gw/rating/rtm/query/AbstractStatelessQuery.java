package gw.rating.rtm.query;

import com.elnovio.pc.domain.rating.RateTableDefinitionCacheState;

import entity.RateTable;
import entity.RateTableColumn;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import gw.api.rating.RateQueryResult;
import gw.api.rating.cache.RateTableDefinitionCache;
import gw.api.system.PCDependenciesGateway;
import gw.entity.TypeKey;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.rating.RatingConstants;
import gw.rating.rtm.domain.OrderedPersistenceAdapter;
import gw.rating.rtm.matchop.StatelessMatchOperator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A rate table query over the match operators of one table's definition, keeping no state between
 * queries but the current one's. Inputs come in the order of the definition's sorted match ops. A
 * query starts with every operator active; relaxing it drops the last active operator, so rows
 * with fewer parameters (more general rows) answer, down to the rows with no parameters.
 */
public abstract class AbstractStatelessQuery implements RatingQuery {
  private final List<StatelessMatchOperator> _matchOps;
  private int _numActiveOps;

  protected AbstractStatelessQuery(RateTable table) {
    _matchOps = getMatchOperators(table.getDefinition(), isInterpolationIsOrdered());
  }

  /**
   * Whether the candidate rows reach the interpolating operators in order of their values.
   */
  protected abstract boolean isInterpolationIsOrdered();

  /**
   * The operators of a definition's sorted match ops.
   */
  public static List<StatelessMatchOperator> getMatchOperators(RateTableDefinition definition) {
    return getMatchOperators(definition, false);
  }

  private static List<StatelessMatchOperator> getMatchOperators(RateTableDefinition definition, boolean interpolationIsOrdered) {
    List<StatelessMatchOperator> ops = new ArrayList<StatelessMatchOperator>();
    if (definition == null) {
      return ops;
    }
    Map<String, Integer> schema = getSchema(definition);
    int[] factorIndexes = Arrays.stream(definition.getFactors()).mapToInt(f -> schema.get(f.getPhysicalColumnName())).toArray();
    for (RateTableMatchOp matchOp : definition.getSortedMatchOps()) {
      ops.add(StatelessMatchOperator.forMatchOp(matchOp, schema, factorIndexes, interpolationIsOrdered));
    }
    return ops;
  }

  /**
   * The definition's row schema, from the definition cache when it holds the definition.
   */
  static Map<String, Integer> getSchema(RateTableDefinition definition) {
    RateTableDefinitionCache cache = PCDependenciesGateway.getRateTableDefinitionCache();
    Map<String, Integer> schema = cache == null ? null : cache.getRateTableSchema(definition);
    return schema != null ? schema : RateTableDefinitionCacheState.buildSchemaForTableDef(definition);
  }

  @Override
  public List<StatelessMatchOperator> getMatchOps() {
    return _matchOps;
  }

  public int getNumActiveOps() {
    return _numActiveOps;
  }

  /**
   * True once even the rows with no parameters were tried.
   */
  public boolean isIsFullyRelaxed() {
    return _numActiveOps < 0;
  }

  /**
   * Makes every operator active; there must be one input per operator.
   */
  protected void resetNumActiveOpsAndCheckInputParams(RateTable table, Comparable<Object>[] inputParams) {
    if (inputParams == null || inputParams.length != _matchOps.size()) {
      throw new IllegalArgumentException("Rate table " + (table == null ? null : table.getDisplayName()) + " takes "
          + _matchOps.size() + " parameters, not " + (inputParams == null ? 0 : inputParams.length));
    }
    _numActiveOps = _matchOps.size();
  }

  /**
   * Blank trailing inputs cannot match anything, so their operators start inactive.
   */
  protected void preRelax(Comparable<Object>[] inputParams) {
    while (_numActiveOps > 0 && inputParams[_numActiveOps - 1] == null) {
      _numActiveOps--;
    }
  }

  protected void relaxQuery() {
    _numActiveOps--;
  }

  /**
   * The factors of the first row, by factor column name: the factors asked for, or all of them for
   * the all-factors code or no codes. Null when there is no row.
   */
  protected Map<String, Object> extractFactors(RateTableDefinition definition, List<OrderedPersistenceAdapter> rows,
                                               List<String> factorCodes, Comparable[] params) {
    if (rows == null || rows.isEmpty()) {
      return null;
    }
    OrderedPersistenceAdapter row = rows.get(0);
    Map<String, Integer> schema = getSchema(definition);
    boolean all = factorCodes == null || factorCodes.contains(RatingConstants.getAllFactorsCode());
    Map<String, Object> factors = new LinkedHashMap<String, Object>();
    for (RateTableColumn factor : definition.getFactors()) {
      if (all || factorCodes.contains(factor.getColumnName())) {
        factors.put(factor.getColumnName(), row.get(schema.get(factor.getPhysicalColumnName())));
      }
    }
    return factors;
  }

  @Override
  public Map<String, Object> convertAndQueryMultipleFactors(RateTable rateTable, Comparable<Object>[] rateParamMap) {
    return queryMultipleFactors(rateTable, convert(rateParamMap), null);
  }

  @Override
  public <R> RateQueryResult<R> query(LazyTypeResolver ltr, RateTable rateTable, List<RateQueryParam<Comparable<Object>>> rateParamMap, String classname) {
    Comparable<Object>[] params = new Comparable[rateParamMap.size()];
    for (int i = 0; i < params.length; i++) {
      params[i] = rateParamMap.get(i).getValue();
    }
    return query(ltr, rateTable, params, classname);
  }

  /**
   * The inputs are taken by the name of the match op each is for.
   */
  @Override
  public <R> RateQueryResult<R> query(LazyTypeResolver ltr, RateTable rateTable, Map<String, RateQueryParam<Comparable<Object>>> rateParamMap, String classname) {
    List<RateTableMatchOp> matchOps = rateTable.getDefinition().getSortedMatchOps();
    Comparable<Object>[] params = new Comparable[matchOps.size()];
    for (int i = 0; i < params.length; i++) {
      RateQueryParam<Comparable<Object>> param = rateParamMap.get(matchOps.get(i).getName());
      params[i] = param == null ? null : param.getValue();
    }
    return query(ltr, rateTable, params, classname);
  }

  /**
   * The factor named classname (the first factor when it is null) of the row found.
   */
  @Override
  public <R> RateQueryResult<R> query(LazyTypeResolver ltr, RateTable rateTable, Comparable<Object>[] rateParamMap, String classname) {
    Map<String, Object> factors = queryMultipleFactors(rateTable, rateParamMap, null);
    Object factor = classname != null ? factors.get(classname) : factors.values().stream().findFirst().orElse(null);
    return new RateQueryResult<R>((R) factor, factors);
  }

  @Override
  public <R> RateQueryResult<R> convertParamsAndQuery(LazyTypeResolver ltr, RateTable rateTable, Comparable<Object>[] rateParamMap, String classname) {
    return query(ltr, rateTable, convert(rateParamMap), classname);
  }

  @Override
  public <R> RateQueryResult<R> query(LazyTypeResolver ltr, RateTable rateTable, Comparable<Object>[] rateParams) {
    return query(ltr, rateTable, rateParams, null);
  }

  /**
   * Inputs as rows store them: numbers as BigDecimal, typekeys as their codes.
   */
  private static Comparable<Object>[] convert(Comparable<Object>[] params) {
    Comparable<Object>[] converted = new Comparable[params.length];
    for (int i = 0; i < params.length; i++) {
      Object param = params[i];
      converted[i] = (Comparable) (param instanceof Number ? new BigDecimal(param.toString())
          : param instanceof TypeKey ? ((TypeKey) param).getCode() : param);
    }
    return converted;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
