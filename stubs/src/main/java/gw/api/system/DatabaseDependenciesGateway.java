// Stand-in for the platform's gateway to the database state.
package gw.api.system;

import com.elnovio.pl.system.database.Database;

public class DatabaseDependenciesGateway {
  public static Database getDatabase() {
    return Database.getInstance();
  }
}
