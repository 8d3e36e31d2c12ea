/*
 * Before the upgrade, this trigger fills an empty PolicyID on message rows with the PolicyID of
 * the policy period they reference through PolicyPeriodID. It does this in a single update joined
 * to policyperiod.
 */
package com.elnovio.pc.system.database.upgrade.trigger;

import com.elnovio.pl.system.server.InitTab;

import gw.api.database.Relop;
import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;
import gw.api.database.upgrade.before.IBeforeUpgradeQueryableTable;
import gw.api.database.upgrade.before.IBeforeUpgradeTable;
import gw.api.database.upgrade.before.IBeforeUpgradeUpdateBuilder;

public class GranitePopulateMessageTablePolicyColumnUpgradeTrigger extends BeforeUpgradeVersionTrigger {

  public GranitePopulateMessageTablePolicyColumnUpgradeTrigger(int minorVersionWhenTriggerIsApplicable) {
    super(minorVersionWhenTriggerIsApplicable);
  }

  /**
   * This trigger populates the Policy column on message by looking up Policy from PolicyPeriod .
   */
  @Override
  public void execute() {
    IBeforeUpgradeTable messageTable = getTable("message");

    IBeforeUpgradeUpdateBuilder query = messageTable.update();
    IBeforeUpgradeQueryableTable policyPeriodTable = query.join("PolicyPeriodID", getTable("policyperiod"));
    // Only rows with a null PolicyID are written, so existing policy references are never
    // overwritten by the period's value.
    query.compare("PolicyID", Relop.Equals, null);
    query.set("PolicyID", policyPeriodTable.getColumnRef("PolicyID"));
    // The SQL is logged only while InitTab.isRunningTests() reports a test run.
    query.withLogSQL(InitTab.isRunningTests()).execute();
  }

  @Override
  public boolean hasVersionCheck() {
    return false;
  }

  @Override
  public String getDescription() {
    return "Populates policy column when policy period is set for a row in the message table";
  }
}
