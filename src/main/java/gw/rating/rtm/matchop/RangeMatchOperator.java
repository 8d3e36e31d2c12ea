package gw.rating.rtm.matchop;

import gw.rating.rtm.domain.OrderedPersistenceAdapter;

import java.util.List;

/**
 * Matches an input against a range of two parameter columns: the lower bound included, the upper
 * bound excluded. A blank bound leaves that side of the range open.
 */
public class RangeMatchOperator extends StatelessMatchOperator {
  public RangeMatchOperator(String name, int[] paramIndexes, int[] factorIndexes) {
    super(name, paramIndexes, factorIndexes);
  }

  @Override
  protected boolean matches(OrderedPersistenceAdapter row, Comparable<Object> input) {
    Comparable<Object> low = row.get(getParamIndexes()[0]);
    Comparable<Object> high = row.get(getParamIndexes()[1]);
    return input != null && (low == null || compare(low, input) <= 0) && (high == null || compare(high, input) > 0);
  }

  /**
   * Rows that are not normalized may hold ranges nested in one another; the merger keeps the
   * narrowest among the rows that agree on the later operators' parameters.
   */
  @Override
  public SubrangeMerger getSubrangeMerger(List<StatelessMatchOperator> matchOps, int[] sortingOrder, boolean normalized) {
    return normalized ? null : new SubrangeMerger(this, matchOps, sortingOrder);
  }
}
