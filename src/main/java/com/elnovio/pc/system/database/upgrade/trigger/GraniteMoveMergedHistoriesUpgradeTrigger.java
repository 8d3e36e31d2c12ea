/*
 * Before the upgrade, this trigger rewrites each history row's AccountID to the AccountID of the
 * policy it references through PolicyID. It does this in one update joined to the policy table.
 */
package com.elnovio.pc.system.database.upgrade.trigger;

import com.elnovio.pl.system.server.InitTab;

import gw.api.database.Relop;
import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;
import gw.api.database.upgrade.before.IBeforeUpgradeQueryableTable;
import gw.api.database.upgrade.before.IBeforeUpgradeTable;
import gw.api.database.upgrade.before.IBeforeUpgradeUpdateBuilder;

public class GraniteMoveMergedHistoriesUpgradeTrigger extends BeforeUpgradeVersionTrigger {

  public GraniteMoveMergedHistoriesUpgradeTrigger(int minorVersionWhenTriggerIsApplicable) {
    super(minorVersionWhenTriggerIsApplicable);
  }

  /**
   * Updates the AccountID foreign key of History records to match the AccountID of their policy,
   * for policies that have been moved to another account.
   */
  @Override
  public void execute() {
    IBeforeUpgradeTable historyTable = getTable("history");

    IBeforeUpgradeUpdateBuilder query = historyTable.update();
    IBeforeUpgradeQueryableTable policyTable = query.join("PolicyID", getTable("policy"));
    // Only rows whose account differs from the joined policy's account are written, so running the
    // trigger again finds nothing left to change.
    query.compare("AccountID", Relop.NotEquals, policyTable.getColumnRef("AccountID"));
    query.set("AccountID", policyTable.getColumnRef("AccountID"));
    // The generated SQL is logged only while InitTab.isRunningTests() returns true.
    query.withLogSQL(InitTab.isRunningTests()).execute();
  }

  @Override
  public boolean hasVersionCheck() {
    return false;
  }

  @Override
  public String getDescription() {
    return "Fix Account fk for History because of moved policy";
  }
}
