// Stand-in for the platform's reference to a column of one table of a before-upgrade query.
package gw.api.database.upgrade.before;

public final class BeforeUpgradeColumnRef {
  private final String _alias;
  private final String _column;

  BeforeUpgradeColumnRef(String alias, String column) {
    _alias = alias;
    _column = column;
  }

  /** The column, qualified by its table's alias in the query. */
  public String toSql() {
    return _alias + "." + BeforeUpgradeDatabase.quote(_column);
  }
}
