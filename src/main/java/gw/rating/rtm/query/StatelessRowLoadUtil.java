package gw.rating.rtm.query;

import gw.rating.rtm.domain.OrderedPersistenceAdapter;
import gw.rating.rtm.matchop.StatelessMatchOperator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Prepares rate table rows for stateless queries: rows are grouped by their number of input
 * parameters (the leading match ops, in order, that have a value in the row) and ordered by the
 * operators' sort order. Normalizing turns every numeric parameter into a BigDecimal, so operators
 * can compare values directly.
 */
public class StatelessRowLoadUtil {
  /**
   * Thrown when the rows cannot be normalized: a parameter column holds numbers and other values.
   */
  public static class PartitionAbortedException extends RuntimeException {
    public PartitionAbortedException(String message) {
      super(message);
    }
  }

  public Map<Integer, List<OrderedPersistenceAdapter>> getPartitionedOrderedRowsMap(List<StatelessMatchOperator> ops,
                                                                                     List<OrderedPersistenceAdapter> rows,
                                                                                     boolean normalize) {
    List<OrderedPersistenceAdapter> prepared = normalize ? normalize(ops, rows) : rows;
    Map<Integer, List<OrderedPersistenceAdapter>> partitions = new HashMap<Integer, List<OrderedPersistenceAdapter>>();
    for (OrderedPersistenceAdapter row : prepared) {
      partitions.computeIfAbsent(countInputs(ops, row), n -> new ArrayList<OrderedPersistenceAdapter>()).add(row);
    }
    Comparator<OrderedPersistenceAdapter> order = rowOrder(ops);
    for (List<OrderedPersistenceAdapter> partition : partitions.values()) {
      partition.sort(order);
    }
    return partitions;
  }

  private static int countInputs(List<StatelessMatchOperator> ops, OrderedPersistenceAdapter row) {
    int count = 0;
    while (count < ops.size() && ops.get(count).hasValue(row)) {
      count++;
    }
    return count;
  }

  private static Comparator<OrderedPersistenceAdapter> rowOrder(List<StatelessMatchOperator> ops) {
    int[] sortOrder = StatelessMatchOperatorListEnhancement.getSortOrder(ops, ops.size());
    return (a, b) -> {
      for (int opIndex : sortOrder) {
        int compared = ops.get(opIndex).compareRows(a, b);
        if (compared != 0) {
          return compared;
        }
      }
      return 0;
    };
  }

  private static List<OrderedPersistenceAdapter> normalize(List<StatelessMatchOperator> ops, List<OrderedPersistenceAdapter> rows) {
    List<OrderedPersistenceAdapter> normalized = new ArrayList<OrderedPersistenceAdapter>(rows.size());
    for (OrderedPersistenceAdapter row : rows) {
      OrderedRow copy = (OrderedRow) row;
      for (StatelessMatchOperator op : ops) {
        for (int idx : op.getParamIndexes()) {
          copy = copy.with(idx, normalizeValue(copy.get(idx)));
        }
      }
      normalized.add(copy);
    }
    for (StatelessMatchOperator op : ops) {
      for (int idx : op.getParamIndexes()) {
        checkUniform(normalized, idx);
      }
    }
    return normalized;
  }

  /**
   * A number as a BigDecimal; any other value as it is.
   */
  public static Comparable<Object> normalizeValue(Comparable<Object> value) {
    if (value instanceof Number && !((Object) value instanceof BigDecimal)) {
      return (Comparable) new BigDecimal(value.toString());
    }
    return value;
  }

  private static void checkUniform(List<OrderedPersistenceAdapter> rows, int idx) {
    Class<?> seen = null;
    for (OrderedPersistenceAdapter row : rows) {
      Object value = row.get(idx);
      if (value != null) {
        if (seen != null && seen != value.getClass()) {
          throw new PartitionAbortedException("Column " + idx + " holds both " + seen.getSimpleName() + " and " + value.getClass().getSimpleName() + " values");
        }
        seen = value.getClass();
      }
    }
  }
}
