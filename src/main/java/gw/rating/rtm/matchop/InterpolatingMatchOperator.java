package gw.rating.rtm.matchop;

import gw.rating.rtm.domain.OrderedPersistenceAdapter;
import gw.rating.rtm.query.OrderedRow;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

/**
 * Matches a numeric input on one parameter column, interpolating between rows: rows with the input
 * value match as they are; otherwise the rows just below and just above the input give one row
 * whose numeric factors are interpolated linearly. An input outside the rows' values matches
 * nothing. Interpolating operators run after all others (see StatelessMatchOperatorListEnhancement).
 */
public class InterpolatingMatchOperator extends StatelessMatchOperator {
  private final boolean _rowsOrdered;

  public InterpolatingMatchOperator(String name, int[] paramIndexes, int[] factorIndexes, boolean rowsOrdered) {
    super(name, paramIndexes, factorIndexes);
    _rowsOrdered = rowsOrdered;
  }

  @Override
  public List<OrderedPersistenceAdapter> filter(List<OrderedPersistenceAdapter> rows, Comparable<Object> param, boolean normalized) {
    List<OrderedPersistenceAdapter> exact = super.filter(rows, param, normalized);
    if (!exact.isEmpty() || !(param instanceof Number)) {
      return exact;
    }
    List<OrderedPersistenceAdapter> ordered = new ArrayList<OrderedPersistenceAdapter>(rows);
    if (!_rowsOrdered) {
      ordered.sort(this::compareRows);
    }
    int idx = getParamIndexes()[0];
    OrderedPersistenceAdapter below = null;
    OrderedPersistenceAdapter above = null;
    for (OrderedPersistenceAdapter row : ordered) {
      Comparable<Object> value = row.get(idx);
      if (value instanceof Number && compare(value, param) < 0) {
        below = row;
      }
      else if (value instanceof Number && above == null && compare(value, param) > 0) {
        above = row;
      }
    }
    List<OrderedPersistenceAdapter> result = new ArrayList<OrderedPersistenceAdapter>();
    if (below != null && above != null) {
      result.add(interpolate(below, above, idx, decimal(param)));
    }
    return result;
  }

  private OrderedPersistenceAdapter interpolate(OrderedPersistenceAdapter below, OrderedPersistenceAdapter above, int idx, BigDecimal x) {
    BigDecimal x0 = decimal(below.get(idx));
    BigDecimal fraction = x.subtract(x0).divide(decimal(above.get(idx)).subtract(x0), MathContext.DECIMAL64);
    OrderedRow row = ((OrderedRow) below).with(idx, (Comparable) x);
    for (int factor : getFactorIndexes()) {
      Object y0 = below.get(factor);
      Object y1 = above.get(factor);
      if (y0 instanceof Number && y1 instanceof Number) {
        BigDecimal low = decimal(y0);
        row = row.with(factor, (Comparable) low.add(decimal(y1).subtract(low).multiply(fraction), MathContext.DECIMAL64));
      }
    }
    return row;
  }

  private static BigDecimal decimal(Object number) {
    return new BigDecimal(number.toString());
  }
}
