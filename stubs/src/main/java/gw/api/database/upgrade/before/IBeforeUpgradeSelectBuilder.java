// Stand-in for the platform's before-upgrade select (used as a subselect).
package gw.api.database.upgrade.before;

public interface IBeforeUpgradeSelectBuilder extends IBeforeUpgradeQueryableTable {
}
