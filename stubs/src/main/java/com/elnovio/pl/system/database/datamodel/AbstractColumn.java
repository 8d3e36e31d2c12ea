// Stand-in for the platform's data-model column: its SQL type and whether the database allows null.
package com.elnovio.pl.system.database.datamodel;

public class AbstractColumn {
  private final String _sqlType;
  private final boolean _nullable;

  public AbstractColumn(String sqlType, boolean nullable) {
    _sqlType = sqlType;
    _nullable = nullable;
  }

  public String getSqlType() {
    return _sqlType;
  }

  public boolean isNullableInDatabase() {
    return _nullable;
  }
}
