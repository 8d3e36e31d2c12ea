package gw.rating.rtm.matchop;

import entity.RateTableColumn;
import entity.RateTableMatchOp;

import gw.rating.rtm.domain.OrderedPersistenceAdapter;
import gw.rating.rtm.query.StatelessRowLoadUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A match operator of a rate table query that keeps no state between queries: it filters the
 * candidate rows by the input for its match op. This base operator is the exact match on its one
 * parameter column; the definition's match op name chooses the operator (see forMatchOp).
 */
public class StatelessMatchOperator {
  public static final String EXACT = "Exact";
  public static final String RANGE = "Range";
  public static final String INTERPOLATED = "Interpolated";

  private final String _name;
  private final int[] _paramIndexes;
  private final int[] _factorIndexes;

  public StatelessMatchOperator(String name, int[] paramIndexes, int[] factorIndexes) {
    _name = name;
    _paramIndexes = paramIndexes;
    _factorIndexes = factorIndexes;
  }

  /**
   * The operator for a match op of a definition, with the schema positions of its parameters (in
   * their sort order) and of the definition's factors.
   */
  public static StatelessMatchOperator forMatchOp(RateTableMatchOp matchOp, Map<String, Integer> schema, int[] factorIndexes,
                                                  boolean interpolationIsOrdered) {
    List<RateTableColumn> params = matchOp.sortedParams();
    int[] paramIndexes = new int[params.size()];
    for (int i = 0; i < paramIndexes.length; i++) {
      paramIndexes[i] = schema.get(params.get(i).getPhysicalColumnName());
    }
    String name = matchOp.getName();
    if (RANGE.equals(name)) {
      return new RangeMatchOperator(name, paramIndexes, factorIndexes);
    }
    if (INTERPOLATED.equals(name)) {
      return new InterpolatingMatchOperator(name, paramIndexes, factorIndexes, interpolationIsOrdered);
    }
    if (EXACT.equals(name)) {
      return new StatelessMatchOperator(name, paramIndexes, factorIndexes);
    }
    throw new IllegalArgumentException("Unknown match operator " + name);
  }

  public String getName() {
    return _name;
  }

  public int[] getParamIndexes() {
    return _paramIndexes;
  }

  protected int[] getFactorIndexes() {
    return _factorIndexes;
  }

  /**
   * True when the row has a value in any of this operator's parameter columns.
   */
  public boolean hasValue(OrderedPersistenceAdapter row) {
    for (int idx : _paramIndexes) {
      if (row.get(idx) != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * The rows that match the input, in their order. Normalized rows have BigDecimal numbers, so the
   * input is normalized the same way.
   */
  public List<OrderedPersistenceAdapter> filter(List<OrderedPersistenceAdapter> rows, Comparable<Object> param, boolean normalized) {
    Comparable<Object> input = normalized ? StatelessRowLoadUtil.normalizeValue(param) : param;
    List<OrderedPersistenceAdapter> result = new ArrayList<OrderedPersistenceAdapter>();
    for (OrderedPersistenceAdapter row : rows) {
      if (matches(row, input)) {
        result.add(row);
      }
    }
    return result;
  }

  protected boolean matches(OrderedPersistenceAdapter row, Comparable<Object> input) {
    return input != null && row.get(_paramIndexes[0]) != null && compare(row.get(_paramIndexes[0]), input) == 0;
  }

  /**
   * The merger of overlapping subranges this operator leaves among the candidates, or null when it
   * leaves none to merge.
   */
  public SubrangeMerger getSubrangeMerger(List<StatelessMatchOperator> matchOps, int[] sortingOrder, boolean normalized) {
    return null;
  }

  /**
   * Orders two rows by this operator's parameter values, blanks first.
   */
  public int compareRows(OrderedPersistenceAdapter a, OrderedPersistenceAdapter b) {
    for (int idx : _paramIndexes) {
      Comparable<Object> x = a.get(idx);
      Comparable<Object> y = b.get(idx);
      int compared = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : compare(x, y));
      if (compared != 0) {
        return compared;
      }
    }
    return 0;
  }

  /**
   * Numbers compare by value whatever their class; other values by their own order.
   */
  protected static int compare(Comparable<Object> a, Object b) {
    if (a instanceof Number && b instanceof Number) {
      return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
    }
    return a.compareTo(b);
  }

  @Override
  public String toString() {
    return _name;
  }
}
