// Stand-in for the platform's database registry.
package com.elnovio.pl.system.database;

import com.elnovio.pl.system.bundle.KeyGenerator;

public class DatabaseDependencies {
  private static volatile KeyGenerator _keyGenerator;
  private static final DatabaseAccessor DATABASE_ACCESSOR = new DatabaseAccessor();

  public static DatabaseAccessor getDatabaseAccessor() {
    return DATABASE_ACCESSOR;
  }

  public static KeyGenerator getKeyGenerator() {
    return _keyGenerator;
  }

  public static Database getDatabase() {
    return Database.getInstance();
  }
}
