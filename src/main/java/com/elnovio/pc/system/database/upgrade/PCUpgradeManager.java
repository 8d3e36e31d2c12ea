package com.elnovio.pc.system.database.upgrade;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.database.upgrade.UpgradeManager;

/**
 * Runs the product's database upgrade steps. Registered in {@code PLDependencies} at start.
 */
public class PCUpgradeManager implements UpgradeManager {

  public static void init() {
    PLDependencies.setUpgradeManager(new PCUpgradeManager());
  }
}
