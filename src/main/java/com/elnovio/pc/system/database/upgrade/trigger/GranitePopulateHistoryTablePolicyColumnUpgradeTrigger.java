/*
 * Before the upgrade, this trigger fills an empty PolicyID on history rows with the PolicyID of
 * the policy term they reference through PolicyTermID. It does this in one update joined to
 * policyterm.
 */
package com.elnovio.pc.system.database.upgrade.trigger;

import com.elnovio.pl.system.server.InitTab;

import gw.api.database.Relop;
import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;
import gw.api.database.upgrade.before.IBeforeUpgradeQueryableTable;
import gw.api.database.upgrade.before.IBeforeUpgradeTable;
import gw.api.database.upgrade.before.IBeforeUpgradeUpdateBuilder;

public class GranitePopulateHistoryTablePolicyColumnUpgradeTrigger extends BeforeUpgradeVersionTrigger {

  public GranitePopulateHistoryTablePolicyColumnUpgradeTrigger(int minorVersionWhenTriggerIsApplicable) {
    super(minorVersionWhenTriggerIsApplicable);
  }

  /**
   * This trigger populates the Policy column on history by looking up Policy from PolicyTerm.
   */
  @Override
  public void execute() {
    IBeforeUpgradeTable historyTable = getTable("history");

    IBeforeUpgradeUpdateBuilder query = historyTable.update();
    IBeforeUpgradeQueryableTable policytermTable = query.join("PolicyTermID", getTable("policyterm"));
    // Rows that already have a PolicyID keep it. Only missing values are filled, so a rerun leaves
    // earlier results intact.
    query.compare("PolicyID", Relop.Equals, null);
    query.set("PolicyID", policytermTable.getColumnRef("PolicyID"));
    // The SQL is logged only while InitTab.isRunningTests() reports a test run.
    query.withLogSQL(InitTab.isRunningTests()).execute();
  }

  @Override
   public boolean hasVersionCheck() {
    return false;
  }

  @Override
  public String getDescription() {
    return "Populates null policy column when policy term is set for history tables";
  }
}
