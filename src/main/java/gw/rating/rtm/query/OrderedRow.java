package gw.rating.rtm.query;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.rating.rtm.domain.OrderedPersistenceAdapter;
import gw.rating.rtm.domain.PersistenceAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * A rate table row as the row cache holds it: the values of the row's physical columns in schema
 * order (parameters, then factors). Cached rows are shared between queries, so they are read-only.
 */
public class OrderedRow implements OrderedPersistenceAdapter {
  private final List<String> _columns;
  private final Comparable<Object>[] _values;

  public OrderedRow(List<String> columns, Comparable<Object>[] values) {
    _columns = columns;
    _values = values;
  }

  @Override
  public Comparable<Object> get(int idx) {
    return _values[idx];
  }

  /**
   * A copy of this row with one value replaced.
   */
  public OrderedRow with(int idx, Comparable<Object> value) {
    Comparable<Object>[] values = _values.clone();
    values[idx] = value;
    return new OrderedRow(_columns, values);
  }

  public int size() {
    return _values.length;
  }

  @Override
  public Object getFieldValue(String name) {
    int idx = _columns.indexOf(name);
    return idx < 0 ? null : _values[idx];
  }

  @Override
  public Comparable<Object> getParam(String name) {
    return (Comparable<Object>) getFieldValue(name);
  }

  @Override
  public void setFieldValue(String name, Object value) {
    throw new UnsupportedOperationException("Cached rate table rows are read-only");
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Cached rate table rows are read-only");
  }

  @Override
  public PersistenceAdapter copy() {
    return new OrderedRow(_columns, _values.clone());
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  @Override
  public String toString() {
    return _columns + "=" + Arrays.toString(_values);
  }
}
