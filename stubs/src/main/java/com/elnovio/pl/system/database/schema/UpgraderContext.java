// Stand-in for the platform's upgrade context: the data model the database is upgraded to, active
// while an upgrade runs.
package com.elnovio.pl.system.database.schema;

import com.elnovio.pl.system.database.datamodel.AbstractTable;

import java.util.Map;
import java.util.TreeMap;

public class UpgraderContext {
  private static volatile UpgraderContext _active;
  private final Map<String, AbstractTable> _tables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  public static UpgraderContext getActiveContext() {
    return _active;
  }

  public static void setActiveContext(UpgraderContext context) {
    _active = context;
  }

  public AbstractTable getDatamodelTable(String name) {
    return _tables.computeIfAbsent(name, n -> new AbstractTable());
  }
}
