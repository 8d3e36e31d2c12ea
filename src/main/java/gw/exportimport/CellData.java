package gw.exportimport;

import gw.api.validation.FieldValidation;

/**
 * The text of one cell of an imported sheet and the column it belongs to.
 */
public class CellData {

  private final String _data;
  private final ColumnInfo _columnInfo;

  public CellData(String data, ColumnInfo columnInfo) {
    _data = data;
    _columnInfo = columnInfo;
  }

  public String getData() {
    return _data;
  }

  public ColumnInfo getColumnInfo() {
    return _columnInfo;
  }

  /**
   * An issue on this cell's field, with the given message.
   */
  public FieldValidation createIssue(String message) {
    return new FieldValidation(_columnInfo == null ? null : _columnInfo.getPath(), message);
  }
}
