/*
 * Before the upgrade, this trigger sets the retired flag back to zero on reinsurance risks that
 * belong to selected policy periods. It builds one query over policyperiod joined to reinsurable
 * and narrows it with an IN subselect and a NOT IN subselect, each over ririskversionlist joined
 * to ririsk. It then embeds that period query as a subselect in an update of ririsk. The period
 * query must be fully built before the update refers to it at the end of execute.
 */
package com.elnovio.pc.system.database.upgrade.trigger;

import gw.api.database.InOperation;
import gw.api.database.Relop;
import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;
import gw.api.database.upgrade.before.IBeforeUpgradeColumn;
import gw.api.database.upgrade.before.IBeforeUpgradeQueryableTable;
import gw.api.database.upgrade.before.IBeforeUpgradeTable;
import gw.api.database.upgrade.before.IBeforeUpgradeUpdateBuilder;

public class FixIncorrectlyRetiredRIRisksUpgradeTrigger extends BeforeUpgradeVersionTrigger {

  public FixIncorrectlyRetiredRIRisksUpgradeTrigger(int minorVersionWhenTriggerIsApplicable) {
    super(minorVersionWhenTriggerIsApplicable);
  }

  @Override
  public String getDescription() {
    return "Un-retires a risk that has been incorrectly retired when a policy change that caused slicing of a reinsurable was later reverted (\"data fix\" for PC-37329)";
  }

//Selects policy periods whose reinsurables have a matching ririskversionlist with a non-retired risk,
//but no ririskversionlist record that is an expiring or ending branch risk for that reinsurable.
//The retired risks of the selected periods are then un-retired.
  @Override
  public void execute() {
    // The period query is the outer query. Both subselects below refer to its id and to the joined
    // reinsurable's columns, which makes them correlated.
    IBeforeUpgradeQueryableTable dbccPolicyPeriodQuery = getTable("policyperiod").query();
    IBeforeUpgradeQueryableTable dbccJoinedReinsurable = dbccPolicyPeriodQuery.join("id", this.getTable("reinsurable"), "branchid");
    // Only reinsurables that have an effective date take part, because the date equalities in the
    // NOT IN group compare against that date.
    dbccJoinedReinsurable.compare("EffectiveDate", Relop.NotEquals, null);

    // IN condition: the period must have a version list for the reinsurable's risk number whose
    // joined risk has retired equal to zero. In other words, at least one risk of that reinsurable
    // is still unretired in this period.
    IBeforeUpgradeQueryableTable existsRiskversionlist = getTable("ririskversionlist").query();
    IBeforeUpgradeQueryableTable existsJoinedRisk = existsRiskversionlist.join("id", getTable("ririsk"), "versionlist");
    existsRiskversionlist.compare("risknumber", Relop.Equals, dbccJoinedReinsurable.getColumnRef("risknumber"));
    existsJoinedRisk.compare("retired", Relop.Equals, 0L);
    existsRiskversionlist.compare("policyperiod", Relop.Equals, dbccPolicyPeriodQuery.getColumnRef("id"));
    dbccPolicyPeriodQuery.subselect("id", InOperation.CompareIn, existsRiskversionlist, "policyperiod");

    // NOT IN condition: it collects version lists for the same risk number that also pass both OR
    // groups below.
    IBeforeUpgradeQueryableTable notExistsVersionList = getTable("ririskversionlist").query();
    IBeforeUpgradeQueryableTable notExistsJoinedRisk = notExistsVersionList.join("id", getTable("ririsk"), "versionlist");
    notExistsVersionList.compare("risknumber", Relop.Equals, dbccJoinedReinsurable.getColumnRef("risknumber"));
    // First group: the risk is not retired, or the version list has a cancellation date. The two
    // groups are ANDed together.
    notExistsVersionList.and(restrictionAnd -> restrictionAnd.or(restrictionOr -> {
      restrictionOr.compare(notExistsJoinedRisk.getColumnRef("retired"), Relop.Equals, Long.valueOf(0L));
      restrictionOr.compare(notExistsVersionList.getColumnRef("cancellationdate"), Relop.NotEquals, null);
    }));
    // Second group: the reinsurable's effective date or the period's edit effective date equals
    // the risk's effective date or the list's cancellation date. For example, a reinsurable
    // effective on the same day a matching risk starts satisfies the first branch.
    notExistsVersionList.and(restrictionAnd -> restrictionAnd.or(restrictionOr -> {
      restrictionOr.compare(dbccJoinedReinsurable.getColumnRef("effectivedate"), Relop.Equals, notExistsJoinedRisk.getColumnRef("effectivedate")); //Expiring branch risk
      restrictionOr.compare(dbccPolicyPeriodQuery.getColumnRef("editeffectivedate"), Relop.Equals, notExistsJoinedRisk.getColumnRef("effectivedate"));//Expiring branch risk
      restrictionOr.compare(dbccJoinedReinsurable.getColumnRef("effectivedate"), Relop.Equals, notExistsVersionList.getColumnRef("cancellationdate")); //Ending branch risk
      restrictionOr.compare(dbccPolicyPeriodQuery.getColumnRef("editeffectivedate"), Relop.Equals, notExistsVersionList.getColumnRef("cancellationdate"));//Ending branch risk
    }));
    // Periods whose id is returned in this subselect's policyperiod column are dropped from the
    // selection.
    dbccPolicyPeriodQuery.subselect("id", InOperation.CompareNotIn, notExistsVersionList, "policyperiod");

    // Update side: risks with a non-zero retired value are written back to zero when their version
    // list belongs to a selected period.
    IBeforeUpgradeTable risk = getTable("ririsk");
    IBeforeUpgradeUpdateBuilder updateRisk = risk.update();
    IBeforeUpgradeColumn retiredColumn = risk.getColumn("retired");
    updateRisk.compare(retiredColumn, Relop.NotEquals, Long.valueOf(0L));
    // Joining through versionlist exposes the list's policyperiod, which is matched against the
    // ids the period query returns.
    IBeforeUpgradeQueryableTable joinUpdateRisk = updateRisk.join("versionlist", getTable("ririskversionlist"));
    joinUpdateRisk.subselect("policyperiod", InOperation.CompareIn, dbccPolicyPeriodQuery, "id");
    updateRisk.set(retiredColumn, Long.valueOf(0L));
    // SQL logging is always on here, unlike the triggers that pass InitTab.isRunningTests().
    updateRisk.withLogSQL(true).execute();
  }

  @Override
  public boolean hasVersionCheck() {
    return false;
  }
}
