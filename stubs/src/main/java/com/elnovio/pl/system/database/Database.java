// Stand-in for the platform's database state: whether this start upgraded the database and
// whether it started from an empty one (the stand-in's server state; a run sets it).
package com.elnovio.pl.system.database;

import com.elnovio.pl.system.database.datamodel.DataModel;

public class Database {
  private static final Database INSTANCE = new Database();
  private volatile boolean _upgraded;
  private volatile boolean _startedFromEmptyDB = true;
  private final DataModel _dataModel = new DataModel();

  public static Database getInstance() {
    return INSTANCE;
  }

  public boolean wasUpgraded() {
    return _upgraded;
  }

  public boolean isStartedFromEmptyDB() {
    return _startedFromEmptyDB;
  }

  public void setState(boolean upgraded, boolean startedFromEmptyDB) {
    _upgraded = upgraded;
    _startedFromEmptyDB = startedFromEmptyDB;
  }

  public DataModel getDataModel() {
    return _dataModel;
  }
}
