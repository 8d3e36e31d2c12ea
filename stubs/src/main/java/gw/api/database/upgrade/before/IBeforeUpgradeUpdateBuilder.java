// Stand-in for the platform's before-upgrade UPDATE of the rows of a table that pass its restrictions.
package gw.api.database.upgrade.before;

public interface IBeforeUpgradeUpdateBuilder extends IBeforeUpgradeQueryableTable {
  IBeforeUpgradeUpdateBuilder set(String column, Object value);

  IBeforeUpgradeUpdateBuilder set(IBeforeUpgradeColumn column, Object value);

  /** Sets the column to queryColumn of the (one) row the query gives for the row updated. */
  IBeforeUpgradeUpdateBuilder set(String column, IBeforeUpgradeQueryableTable query, String queryColumn);

  IBeforeUpgradeUpdateBuilder withLogSQL(boolean logSQL);

  /** The number of rows updated. */
  int execute();
}
