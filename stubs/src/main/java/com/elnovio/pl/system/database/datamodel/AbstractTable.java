// Stand-in for the platform's data-model table: the columns the upgraded schema defines.
package com.elnovio.pl.system.database.datamodel;

import java.util.Map;
import java.util.TreeMap;

public class AbstractTable {
  private final Map<String, AbstractColumn> _columns = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  public AbstractColumn getDBColumn(String name) {
    AbstractColumn column = _columns.get(name);
    if (column == null) {
      throw new IllegalArgumentException("No column " + name + " in the data model");
    }
    return column;
  }

  public void addColumn(String name, String sqlType, boolean nullable) {
    _columns.put(name, new AbstractColumn(sqlType, nullable));
  }
}
