package gw.rating.rtm.matchop;

import gw.rating.rtm.domain.OrderedPersistenceAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Merges the candidates a range operator left when their ranges nest: of the ranges that contain
 * the input, the narrowest is the most specific, and only the rows with that range are kept. A
 * range open on either side is wider than any closed one.
 */
public class SubrangeMerger {
  private final StatelessMatchOperator _op;

  public SubrangeMerger(StatelessMatchOperator op) {
    _op = op;
  }

  public List<OrderedPersistenceAdapter> findAndMergeSubranges(List<OrderedPersistenceAdapter> rows, int numActiveOps) {
    BigDecimal narrowest = null;
    for (OrderedPersistenceAdapter row : rows) {
      BigDecimal width = width(row);
      if (width != null && (narrowest == null || width.compareTo(narrowest) < 0)) {
        narrowest = width;
      }
    }
    if (narrowest == null) {
      return rows;
    }
    List<OrderedPersistenceAdapter> kept = new ArrayList<OrderedPersistenceAdapter>();
    for (OrderedPersistenceAdapter row : rows) {
      BigDecimal width = width(row);
      if (width != null && width.compareTo(narrowest) == 0) {
        kept.add(row);
      }
    }
    return kept;
  }

  /**
   * The width of a numeric closed range; null for an open or non-numeric one.
   */
  private BigDecimal width(OrderedPersistenceAdapter row) {
    Object low = row.get(_op.getParamIndexes()[0]);
    Object high = row.get(_op.getParamIndexes()[1]);
    if (low instanceof Number && high instanceof Number) {
      return new BigDecimal(high.toString()).subtract(new BigDecimal(low.toString()));
    }
    return null;
  }
}
