package com.elnovio.pc.system.database.upgrade.trigger;

import com.elnovio.pl.system.server.InitTab;

import gw.api.database.InOperation;
import gw.api.database.Relop;
import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;
import gw.api.database.upgrade.before.IBeforeUpgradeColumn;
import gw.api.database.upgrade.before.IBeforeUpgradeSelectBuilder;
import gw.api.database.upgrade.before.IBeforeUpgradeTable;
import gw.api.database.upgrade.before.IBeforeUpgradeUpdateBuilder;

/**
 * Sets ExternallyManaged on every underwriting rule, creating the column when it is missing.
 */
public class UWRuleExternallyManagedUpgradeTrigger extends BeforeUpgradeVersionTrigger {
  public UWRuleExternallyManagedUpgradeTrigger(int minorVersionWhenTriggerIsApplicable) {
    super(minorVersionWhenTriggerIsApplicable);
  }

  /**
   * This trigger sets the ExternallyManaged field for all Underwriting Rules.
   *
   * Underwriting Rules that are not available to run and have only an AlwaysTrue condition without condition lines get
   * ExternallyManaged set to true; all other rules that have no value yet get ExternallyManaged set to false.
   */
  @Override
  public void execute() {
    IBeforeUpgradeTable uwTable = getTable("pc_bizrule");
    if (uwTable.exists()) {
      // Runs first so the false step below only fills rules left null. The true step does not
      // check the current value, so matching rules become true even if ExternallyManaged already
      // holds false.
      setExternallyManagedTrueForInactiveRulesWithoutConditions(uwTable);

      //Set externally managed to false for all rules where it is still unset
      IBeforeUpgradeUpdateBuilder setExternallyManagedFalseQuery = uwTable.update();
      // Creates the column when missing; by now the previous step has already created it.
      IBeforeUpgradeColumn externallyManagedColumn = getExternallyManagedColumn(uwTable);
      // Only rules still null are set false; existing values are kept.
      setExternallyManagedFalseQuery.withLogSQL(InitTab.isRunningTests()).set(externallyManagedColumn, false)
          .compare(externallyManagedColumn, Relop.Equals, null);
      setExternallyManagedFalseQuery.execute();
    }
  }

  /**
   * A rule becomes externally managed only if all three hold: not available to run, its condition
   * has no condition lines, and that condition is of type AlwaysTrue.
   */
  private void setExternallyManagedTrueForInactiveRulesWithoutConditions(IBeforeUpgradeTable uwTable) {
    IBeforeUpgradeUpdateBuilder setExternallyManagedTrueQuery = uwTable.update();
    setExternallyManagedTrueQuery.withLogSQL(InitTab.isRunningTests()).set(getExternallyManagedColumn(uwTable), true)
        .and(restriction ->
            {
              // Select all underwriter rules that has no conditions and is not available to run
              IBeforeUpgradeTable ruleConditionTable = getTable("pc_bizrulecond");
              IBeforeUpgradeSelectBuilder ruleConditionAlwaysTrueQuery = ruleConditionTable.query();
              ruleConditionAlwaysTrueQuery.compare(ruleConditionTable.getColumn("type"), Relop.Equals,
                  getTypeKeyID("pctl_ruleconditiontype", "AlwaysTrue"));
              IBeforeUpgradeTable ruleConditionLineTable = getTable("pc_bizrulecondline");
              IBeforeUpgradeSelectBuilder ruleConditionLineQuery = ruleConditionLineTable.query();
              IBeforeUpgradeColumn ruleConditionColumn = uwTable.getColumn("RuleCondition");

              restriction.compare("AvailableToRun", Relop.Equals, false);
              // Excludes rules whose condition appears in any condition line.
              restriction.subselect(ruleConditionColumn, InOperation.CompareNotIn, ruleConditionLineQuery, ruleConditionLineTable.getColumn("RuleCondition"));
              // Keeps only rules whose condition ID is among the AlwaysTrue conditions.
              restriction.subselect(ruleConditionColumn, InOperation.CompareIn, ruleConditionAlwaysTrueQuery, ruleConditionTable.getColumn("id"));
            }
        );
    setExternallyManagedTrueQuery.execute();
  }

  /**
   * Safe to call repeatedly: the column is created only when it does not exist yet.
   */
  private IBeforeUpgradeColumn getExternallyManagedColumn(IBeforeUpgradeTable uwTable) {
    IBeforeUpgradeColumn uwExternallyManagedColumn = uwTable.getColumn("ExternallyManaged");
    if (!uwExternallyManagedColumn.exists()) {
      uwExternallyManagedColumn.create();
    }
    return uwExternallyManagedColumn;
  }

  @Override
  public boolean hasVersionCheck() {
    return false;
  }

  @Override
  public String getDescription() {
    return "Set ExternallyManaged field for all available Underwriting Rules";
  }
}
