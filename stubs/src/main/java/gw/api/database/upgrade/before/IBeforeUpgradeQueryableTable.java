// Stand-in for the platform's table of a before-upgrade query (its primary table or a joined one).
package gw.api.database.upgrade.before;

public interface IBeforeUpgradeQueryableTable extends IBeforeUpgradeRestriction {
  /** Inner-joins the table on column = its joinedColumn, and gives the joined table. */
  IBeforeUpgradeQueryableTable join(String column, IBeforeUpgradeTable table, String joinedColumn);

  /** Inner-joins the table on column = its ID. */
  IBeforeUpgradeQueryableTable join(String column, IBeforeUpgradeTable table);

  BeforeUpgradeColumnRef getColumnRef(String column);

  BeforeUpgradeColumnRef getColumnRef(IBeforeUpgradeColumn column);
}
