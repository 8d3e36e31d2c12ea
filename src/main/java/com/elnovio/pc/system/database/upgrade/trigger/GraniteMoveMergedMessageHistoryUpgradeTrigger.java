/*
 * Before the upgrade, this trigger repoints messagehistory rows to the account of their policy in
 * three steps that depend on each other. First it fills a temp table with distinct period, policy
 * and account ids, taken from messagehistory joined through PolicyPeriod to Policy. Next, rows
 * that carry a PolicyID are updated directly from Policy. Last, rows without a PolicyID are
 * updated from the temp table by their PolicyPeriodID, and the temp table is then dropped.
 */
package com.elnovio.pc.system.database.upgrade.trigger;

import com.elnovio.pl.metadata.datatype.PLDataTypes;
import com.elnovio.pl.system.server.InitTab;

import gw.api.database.InOperation;
import gw.api.database.Relop;
import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;
import gw.api.database.upgrade.before.IBeforeUpgradeInsertSelectBuilder;
import gw.api.database.upgrade.before.IBeforeUpgradeQueryableTable;
import gw.api.database.upgrade.before.IBeforeUpgradeSelectBuilder;
import gw.api.database.upgrade.before.IBeforeUpgradeTable;
import gw.api.database.upgrade.before.IBeforeUpgradeUpdateBuilder;
import gw.datatype.IDataType;
import gw.util.Pair;

public class GraniteMoveMergedMessageHistoryUpgradeTrigger extends BeforeUpgradeVersionTrigger {

  public GraniteMoveMergedMessageHistoryUpgradeTrigger(int minorVersionWhenTriggerIsApplicable) {
    super(minorVersionWhenTriggerIsApplicable);
  }

  @Override
  public void execute() {
    IBeforeUpgradeTable messageHistoryTable = getTable("messagehistory");
    IBeforeUpgradeTable ppTable = getTable("PolicyPeriod");

    // Create a temp table with unique Account-Policy-PolicyPeriod that are associated with these messagehistorys
    Pair<String, IDataType> policyID = Pair.make("PolicyID", PLDataTypes.key());
    Pair<String, IDataType> policyPeriodID = Pair.make("PolicyPeriodID", PLDataTypes.key());
    Pair<String, IDataType> accountID = Pair.make("AccountID", PLDataTypes.key());
    // All three temp columns use the key data type so they can hold ids copied from
    // messagehistory, PolicyPeriod and Policy.
    IBeforeUpgradeTable tempTable = getTable("TmpAccountPolicyPolicyPeriod").createAsNewTempTable(new Pair[]{policyPeriodID, policyID, accountID});
    // withDistinct collapses the many message histories of one period into one temp row. A period
    // maps to one policy, and a policy to one account, so the later lookup by PolicyPeriodID sees
    // one account.
    IBeforeUpgradeInsertSelectBuilder tmpTableSelect = tempTable.insertSelect(messageHistoryTable)
      .withDistinct(true).withLogSQL(InitTab.isRunningTests());
    // The source rows are joined to PolicyPeriod on PolicyPeriodID and then on to Policy, which
    // supplies each period's AccountID.
    IBeforeUpgradeQueryableTable joinTable = tmpTableSelect.getSourceQueryableTable().join("PolicyPeriodID", ppTable, "ID");
    IBeforeUpgradeQueryableTable policyJoinTable = joinTable.join("PolicyID", getTable("policy"), "ID");
    tmpTableSelect.mapColumn("AccountID", policyJoinTable.getColumnRef("AccountID"));
    tmpTableSelect.mapColumn("PolicyID", joinTable.getColumnRef("PolicyID"));
    // PolicyPeriodID is copied from messagehistory itself, while the other two columns come from
    // the joined tables.
    tmpTableSelect.mapColumn("PolicyPeriodID", messageHistoryTable.getColumn("PolicyPeriodID"));
    tmpTableSelect.execute();

    // Fix pre-existing messagehistory rows by updating their AccountID wrt the associated PolicyID
    IBeforeUpgradeUpdateBuilder query = messageHistoryTable.update();

    IBeforeUpgradeQueryableTable policyTable = query.join("PolicyID", getTable("policy"));
    // Only rows whose account differs from their policy's account are changed. The PolicyID
    // not-null test leaves rows without a policy for the temp-table step.
    query.compare("AccountID", Relop.NotEquals, policyTable.getColumnRef("AccountID"));
    query.compare("PolicyID", Relop.NotEquals, null);
    query.set("AccountID", policyTable.getColumnRef("AccountID"));
    query.withLogSQL(InitTab.isRunningTests()).execute();

    // Now fix the messagehistory rows without PolicyID by looking up the AccountID of their PolicyPeriod in the temp table
    IBeforeUpgradeUpdateBuilder messageUpdateQuery = messageHistoryTable.update();
    IBeforeUpgradeSelectBuilder tempTableQuery = tempTable.query();
    // The subselect limits the update to messages whose period appears in the temp table. The two
    // comparisons below tie each temp row to the message by period and require a different
    // account.
    messageUpdateQuery.subselect("PolicyPeriodID", InOperation.CompareIn, tempTableQuery, "PolicyPeriodID");
    tempTableQuery.compare("AccountID", Relop.NotEquals, messageUpdateQuery.getColumnRef("AccountID"));
    tempTableQuery.compare("PolicyPeriodID", Relop.Equals, messageUpdateQuery.getColumnRef("PolicyPeriodID"));
    // Only rows with no PolicyID are handled here, because the previous update already fixed the
    // rows that have one.
    messageUpdateQuery.compare("PolicyID", Relop.Equals, null);
    // The new AccountID is read from the correlated temp row for the message's period.
    messageUpdateQuery.set("AccountID", tempTableQuery, "AccountID");
    messageUpdateQuery.withLogSQL(InitTab.isRunningTests()).execute();

    // Drop the temporary table.
    tempTable.drop();
  }

  @Override
  public boolean hasVersionCheck() {
    return false;
  }

  @Override
  public String getDescription() {
    return "Fix Account ForeignKey for MessageHistory because it is of a moved policy";
  }
}
