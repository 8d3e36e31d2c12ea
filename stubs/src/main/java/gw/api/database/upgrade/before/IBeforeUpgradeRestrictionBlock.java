// Stand-in for the platform's block of restrictions grouped by and()/or().
package gw.api.database.upgrade.before;

public interface IBeforeUpgradeRestrictionBlock {
  void execute(IBeforeUpgradeRestriction restriction);
}
