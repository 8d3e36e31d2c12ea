// Stand-in for the platform's before-upgrade INSERT ... SELECT: a row per row of the source query,
// its columns mapped to columns of the source (or joined) tables.
package gw.api.database.upgrade.before;

public interface IBeforeUpgradeInsertSelectBuilder {
  IBeforeUpgradeInsertSelectBuilder withDistinct(boolean distinct);

  IBeforeUpgradeInsertSelectBuilder withLogSQL(boolean logSQL);

  IBeforeUpgradeQueryableTable getSourceQueryableTable();

  /** The column gets the value: a column reference, a column of the source table or a constant. */
  void mapColumn(String column, Object value);

  int execute();
}
