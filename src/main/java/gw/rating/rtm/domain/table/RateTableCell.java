package gw.rating.rtm.domain.table;

import entity.RateTableColumn;

/**
 * One cell of a rate table model: the value of a definition column in a row; null when blank.
 */
public class RateTableCell<T extends Comparable<Object>> {
  private final RateTableColumn _column;
  private final T _value;

  public RateTableCell(RateTableColumn column, T value) {
    _column = column;
    _value = value;
  }

  public RateTableColumn getColumn() {
    return _column;
  }

  public T getValue() {
    return _value;
  }
}
