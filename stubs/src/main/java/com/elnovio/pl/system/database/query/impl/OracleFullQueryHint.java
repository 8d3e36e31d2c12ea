// Stand-in for the platform's Oracle FULL hint (no effect in memory): the table it names.
package com.elnovio.pl.system.database.query.impl;

import gw.api.database.QueryHint;
import gw.api.database.Table;

public class OracleFullQueryHint extends QueryHint {
  private Table<?> _table;

  public void setTable(Table<?> table) {
    _table = table;
  }
}
