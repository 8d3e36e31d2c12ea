/*
 * Before the upgrade, this trigger moves contingency rows from the Pending status to
 * Action_Initiated when their ActionStarted flag is true and leaves all other rows as they are.
 * Nothing runs if the contingency table does not exist.
 */
package com.elnovio.pc.system.database.upgrade.trigger;

import gw.api.database.Relop;
import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;
import gw.api.database.upgrade.before.IBeforeUpgradeColumn;
import gw.api.database.upgrade.before.IBeforeUpgradeTable;
import gw.api.database.upgrade.before.IBeforeUpgradeUpdateBuilder;

public class GraniteAddActionInitiatedContingencyStatusUpgradeTrigger extends BeforeUpgradeVersionTrigger {
  public GraniteAddActionInitiatedContingencyStatusUpgradeTrigger(int minorVersion) {
    super(minorVersion);
  }

  /**
   * This trigger populates the Status column on Contingency by setting it to 'ACTION_INITIATED' when the Contingency has already been handled by HandleUnresolvedContingencyWorkQueue
   */
  @Override
  public void execute() {

    IBeforeUpgradeTable contingencyTable = getTable("contingency");
    if (contingencyTable.exists()) {
      IBeforeUpgradeUpdateBuilder update = contingencyTable.update();
      IBeforeUpgradeColumn statusColumn = contingencyTable.getColumn("Status");
      // A row is written only when both conditions hold: its Status equals the Pending typekey id
      // and ActionStarted is true. Once a row has been moved to Action_Initiated it no longer
      // matches, so a second run changes nothing.
      update.compare(statusColumn, Relop.Equals, getTypeKeyID("ContingencyStatus", "Pending"));
      update.compare("ActionStarted", Relop.Equals, true);
      update.set("Status", getTypeKeyID("ContingencyStatus", "Action_Initiated"));
      update.execute();
    }
  }

  @Override
   public boolean hasVersionCheck() {
    return false;
  }

  @Override
  public String getDescription() {
    return "Populates the Status column on Contingency by setting it to 'ACTION_INITIATED' when the Contingency has already been handled by HandleUnresolvedContingencyWorkQueue";
  }
}
