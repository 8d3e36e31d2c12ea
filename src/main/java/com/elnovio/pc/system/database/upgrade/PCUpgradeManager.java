/*
 * Provides the before-upgrade triggers for the platform's upgrade manager slot. init registers one
 * instance, and each call to getBeforeUpgradeTriggers builds new trigger objects, all built with
 * the same minor version constant.
 */
package com.elnovio.pc.system.database.upgrade;

import com.elnovio.pc.system.database.upgrade.trigger.FixIncorrectlyRetiredRIRisksUpgradeTrigger;
import com.elnovio.pc.system.database.upgrade.trigger.GraniteAddActionInitiatedContingencyStatusUpgradeTrigger;
import com.elnovio.pc.system.database.upgrade.trigger.GraniteMoveMergedHistoriesUpgradeTrigger;
import com.elnovio.pc.system.database.upgrade.trigger.GraniteMoveMergedMessageHistoryUpgradeTrigger;
import com.elnovio.pc.system.database.upgrade.trigger.GranitePopulateHistoryTablePolicyColumnUpgradeTrigger;
import com.elnovio.pc.system.database.upgrade.trigger.GranitePopulateMessageTablePolicyColumnUpgradeTrigger;
import com.elnovio.pc.system.database.upgrade.trigger.GranitePopulatePolicyPeriodOrphanedColumnUpgradeTrigger;
import com.elnovio.pc.system.database.upgrade.trigger.ResyncProductModelLookupsVersionTrigger;
import com.elnovio.pc.system.database.upgrade.trigger.UWRuleExternallyManagedUpgradeTrigger;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.database.upgrade.UpgradeManager;

import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;

import java.util.List;

/**
 * Runs the product's database upgrade steps. Registered in {@code PLDependencies} at start.
 */
public class PCUpgradeManager implements UpgradeManager {

  /**
   * The data model minor version from which the triggers below apply.
   */
  private static final int MINOR_VERSION = 1;

  /**
   * Registers a fresh manager with the platform; none of these triggers is offered until this
   * runs.
   */
  public static void init() {
    PLDependencies.setUpgradeManager(new PCUpgradeManager());
  }

  /**
   * The history and message triggers fill PolicyID before the triggers that move rows to the
   * policy's account read it.
   */
  @Override
  public List<BeforeUpgradeVersionTrigger> getBeforeUpgradeTriggers() {
    // Returns an immutable list of nine triggers, built anew on each call. Each Populate...Column
    // trigger sits directly before the Move... trigger for the same table, history first and then
    // message, which is the order the comment above needs. Keep new triggers out of those pairs
    // and build them with MINOR_VERSION like the rest.
    return List.of(
        new FixIncorrectlyRetiredRIRisksUpgradeTrigger(MINOR_VERSION),
        new GraniteAddActionInitiatedContingencyStatusUpgradeTrigger(MINOR_VERSION),
        new GranitePopulatePolicyPeriodOrphanedColumnUpgradeTrigger(MINOR_VERSION),
        new GranitePopulateHistoryTablePolicyColumnUpgradeTrigger(MINOR_VERSION),
        new GraniteMoveMergedHistoriesUpgradeTrigger(MINOR_VERSION),
        new GranitePopulateMessageTablePolicyColumnUpgradeTrigger(MINOR_VERSION),
        new GraniteMoveMergedMessageHistoryUpgradeTrigger(MINOR_VERSION),
        new ResyncProductModelLookupsVersionTrigger(MINOR_VERSION),
        new UWRuleExternallyManagedUpgradeTrigger(MINOR_VERSION));
  }
}
