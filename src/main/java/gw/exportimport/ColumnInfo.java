package gw.exportimport;

import gw.lang.reflect.IType;

/**
 * One column of an admin-data sheet: the property path it reads from a row's bean (names joined
 * by dots, such as "Policy.Account.AccountNumber") and the type of its values.
 */
public class ColumnInfo {

  private final String _path;
  private final IType _columnType;

  public ColumnInfo(String path, IType columnType) {
    _path = path;
    _columnType = columnType;
  }

  public String getPath() {
    return _path;
  }

  public IType getColumnType() {
    return _columnType;
  }
}
