// Stand-in for the platform's physical column: its name and the data type of its values.
package com.elnovio.pl.system.database.datamodel;

import gw.datatype.DataType;

public class DBColumn {
  private final String _name;
  private final DataType _dataType;

  public DBColumn(String name, Class<?> valueClass) {
    _name = name;
    _dataType = DataType.forValueClass(valueClass);
  }

  public String getName() {
    return _name;
  }

  public DataType getDataType() {
    return _dataType;
  }
}
