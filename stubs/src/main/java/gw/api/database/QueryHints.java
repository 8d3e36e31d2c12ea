// Stand-in for the platform's database hints (no effect in memory).
package gw.api.database;

import gw.entity.IEntityPropertyInfo;

public class QueryHints {
  public static QueryHint createOracleIndexHint(IEntityPropertyInfo[] columns) {
    return new QueryHint();
  }

  public static QueryHint createOracleIndexFFSHint(IEntityPropertyInfo[] columns) {
    return new QueryHint();
  }

  public static QueryHint createOracleFullHint() {
    return new com.elnovio.pl.system.database.query.impl.OracleFullQueryHint();
  }
}
