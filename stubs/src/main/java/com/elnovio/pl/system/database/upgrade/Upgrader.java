// Stand-in for the platform's database upgrader: runs the registered upgrade manager's
// before-upgrade triggers, in order, on the database of the connection, with the data model the
// database is upgraded to.
package com.elnovio.pl.system.database.upgrade;

import com.elnovio.pl.system.database.schema.UpgraderContext;
import com.elnovio.pl.system.dependency.PLDependencies;

import gw.api.database.upgrade.before.BeforeUpgradeDatabase;
import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;

import java.sql.Connection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Upgrader {
  private static final Logger LOG = LoggerFactory.getLogger("Server.Upgrader");
  private final Connection _connection;
  private final UpgraderContext _context;

  public Upgrader(Connection connection, UpgraderContext context) {
    _connection = connection;
    _context = context;
  }

  public void runBeforeUpgradeTriggers() {
    BeforeUpgradeDatabase.setActive(new BeforeUpgradeDatabase(_connection));
    UpgraderContext.setActiveContext(_context);
    try {
      for (BeforeUpgradeVersionTrigger trigger : PLDependencies.getUpgradeManager().getBeforeUpgradeTriggers()) {
        LOG.info("Running before-upgrade trigger (minor version {}): {}", trigger.getMinorVersion(), trigger.getDescription());
        trigger.execute();
      }
    } finally {
      BeforeUpgradeDatabase.setActive(null);
      UpgraderContext.setActiveContext(null);
    }
  }
}
