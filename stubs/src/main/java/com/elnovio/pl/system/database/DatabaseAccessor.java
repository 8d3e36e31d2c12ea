// Stand-in for the platform's raw SQL accessor, over the in-memory store: it applies updates of the
// form "UPDATE table SET column = NULL" (no WHERE: every row) to the committed beans of the table.
package com.elnovio.pl.system.database;

import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.database.metadata.TableMetadata;

import gw.entity.IEntityType;
import gw.pl.persistence.core.Bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DatabaseAccessor {
  private static final Pattern SET_NULL = Pattern.compile("UPDATE (\\w+) SET (\\w+) = NULL", Pattern.CASE_INSENSITIVE);

  /** Runs the update; the number of rows changed. */
  public int update(String sql) {
    Matcher matcher = SET_NULL.matcher(sql.trim());
    if (!matcher.matches()) {
      throw new UnsupportedOperationException("The in-memory database cannot run: " + sql);
    }
    int count = 0;
    for (Bean bean : BeanStore.all(Bean.class)) {
      if (TableMetadata.getTableName((IEntityType) bean.getIntrinsicType()).equalsIgnoreCase(matcher.group(1))) {
        bean.setFieldValue(matcher.group(2), null);
        count++;
      }
    }
    return count;
  }
}
