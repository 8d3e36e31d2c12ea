// Stand-in for the platform's database data model: the table of each entity type.
package com.elnovio.pl.system.database.datamodel;

import gw.entity.IEntityType;

public class DataModel {
  public DBTable getDBTable(IEntityType type) {
    return new DBTable(type);
  }
}
