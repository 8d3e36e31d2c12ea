// Stand-in for the platform's database upgrade manager: the slot the product registers its own in,
// giving the before-upgrade triggers the upgrader runs.
package com.elnovio.pl.system.database.upgrade;

import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;

import java.util.List;

public interface UpgradeManager {
  /** The product's before-upgrade triggers, in the order they run. */
  List<BeforeUpgradeVersionTrigger> getBeforeUpgradeTriggers();
}
