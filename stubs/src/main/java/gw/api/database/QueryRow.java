// Stand-in for the platform's query row: the values of the selected columns.
package gw.api.database;

public class QueryRow {
  private final Object[] _columns;

  public QueryRow(Object[] columns) {
    _columns = columns;
  }

  public Object getColumn(int index) {
    return _columns[index];
  }
}
