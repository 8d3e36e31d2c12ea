package gw.rating.rtm.matchop;

import gw.rating.rtm.domain.OrderedPersistenceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges the candidates a range operator left when their ranges nest: ranges compete only among
 * rows that agree on the parameters of the operators after this one in the sort order, and of
 * those whose ranges nest, the narrowest is the most specific and is kept. A blank bound leaves
 * that side of the range open, wider than any value.
 */
public class SubrangeMerger {
  private final StatelessMatchOperator _op;
  private final List<StatelessMatchOperator> _laterOps = new ArrayList<StatelessMatchOperator>();

  public SubrangeMerger(StatelessMatchOperator op, List<StatelessMatchOperator> matchOps, int[] sortingOrder) {
    _op = op;
    int position = 0;
    while (matchOps.get(sortingOrder[position]) != op) {
      position++;
    }
    for (int i = position + 1; i < sortingOrder.length; i++) {
      _laterOps.add(matchOps.get(sortingOrder[i]));
    }
  }

  public List<OrderedPersistenceAdapter> findAndMergeSubranges(List<OrderedPersistenceAdapter> rows, int numActiveOps) {
    List<OrderedPersistenceAdapter> kept = new ArrayList<OrderedPersistenceAdapter>();
    for (OrderedPersistenceAdapter row : rows) {
      if (rows.stream().noneMatch(other -> agreeOnLaterOps(row, other) && within(other, row) && !within(row, other))) {
        kept.add(row);
      }
    }
    return kept;
  }

  private boolean agreeOnLaterOps(OrderedPersistenceAdapter a, OrderedPersistenceAdapter b) {
    for (StatelessMatchOperator op : _laterOps) {
      if (op.compareRows(a, b) != 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * True when the range of the inner row lies within the range of the outer row.
   */
  private boolean within(OrderedPersistenceAdapter inner, OrderedPersistenceAdapter outer) {
    Comparable<Object> low = outer.get(_op.getParamIndexes()[0]);
    Comparable<Object> high = outer.get(_op.getParamIndexes()[1]);
    Comparable<Object> innerLow = inner.get(_op.getParamIndexes()[0]);
    Comparable<Object> innerHigh = inner.get(_op.getParamIndexes()[1]);
    return (low == null || innerLow != null && StatelessMatchOperator.compare(low, innerLow) <= 0)
        && (high == null || innerHigh != null && StatelessMatchOperator.compare(innerHigh, high) <= 0);
  }
}
