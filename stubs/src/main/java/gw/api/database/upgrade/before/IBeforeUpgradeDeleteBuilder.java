// Stand-in for the platform's before-upgrade DELETE of the rows that pass its restrictions.
package gw.api.database.upgrade.before;

public interface IBeforeUpgradeDeleteBuilder extends IBeforeUpgradeQueryableTable {
  IBeforeUpgradeDeleteBuilder withLogSQL(boolean logSQL);

  int execute();
}
