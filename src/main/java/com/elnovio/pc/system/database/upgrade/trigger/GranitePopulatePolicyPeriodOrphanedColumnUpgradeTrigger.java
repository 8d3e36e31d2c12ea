/*
 * Before the upgrade, this trigger marks policy periods that have no job as orphaned. It creates
 * the Orphaned column first when the column is missing. Nothing happens if the policyperiod table
 * does not exist.
 */
package com.elnovio.pc.system.database.upgrade.trigger;

import gw.api.database.Relop;
import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;
import gw.api.database.upgrade.before.IBeforeUpgradeColumn;
import gw.api.database.upgrade.before.IBeforeUpgradeTable;
import gw.api.database.upgrade.before.IBeforeUpgradeUpdateBuilder;

public class GranitePopulatePolicyPeriodOrphanedColumnUpgradeTrigger extends BeforeUpgradeVersionTrigger {
  public GranitePopulatePolicyPeriodOrphanedColumnUpgradeTrigger(int minorVersion) {
    super(minorVersion);
  }

  /**
   * This trigger populates the Orphaned column on PolicyPeriod by setting it to true when the PolicyPeriod's job is null
   */
  @Override
  public void execute() {
    IBeforeUpgradeTable policyPeriodTable = getTable("policyperiod");
    policyPeriodTable.query();
    if (policyPeriodTable.exists()) {
      IBeforeUpgradeUpdateBuilder update = policyPeriodTable.update();
      IBeforeUpgradeColumn orphanedColumn = policyPeriodTable.getColumn("Orphaned");

      // The column must exist before the update that sets it executes. Creating it here lets the
      // update run on a database that does not have the column yet.
      if (!orphanedColumn.exists()) {
        orphanedColumn.create();
      }

      IBeforeUpgradeColumn jobColumn = policyPeriodTable.getColumn("JobID");
      IBeforeUpgradeColumn statusColumn = policyPeriodTable.getColumn("Status");
      update.compare(jobColumn, Relop.Equals, null);
      // Periods with the LegacyConversion status are excluded even when their JobID is null. Only
      // jobless periods with any other status become orphaned.
      update.compare(statusColumn, Relop.NotEquals, getTypeKeyID("PolicyPeriodStatus", "LegacyConversion"));

      // Rows that fail either condition are not written, so their Orphaned value stays as it was.
      update.set(orphanedColumn, true);
      update.execute();
    }
  }

  @Override
  public boolean hasVersionCheck() {
    return false;
  }

  @Override
  public String getDescription() {
    return "Populates the Orphaned column on PolicyPeriod by setting it to true when the PolicyPeriod's job is null";
  }
}
