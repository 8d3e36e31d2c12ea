/*
 * Before the upgrade, this trigger resets the product model lookup checksums kept in the parameter
 * table. One string parameter is overwritten, and the other checksum rows are deleted. Each helper
 * builds and runs its own update or delete against the parameter table, logging SQL only during
 * test runs.
 */
package com.elnovio.pc.system.database.upgrade.trigger;

import com.elnovio.pc.system.config.PCConfigResourceKeys;
import com.elnovio.pl.system.server.InitTab;

import gw.api.database.Relop;
import gw.api.database.upgrade.before.BeforeUpgradeVersionTrigger;
import gw.api.database.upgrade.before.IBeforeUpgradeDeleteBuilder;
import gw.api.database.upgrade.before.IBeforeUpgradeUpdateBuilder;

import typekey.ParameterType;

public class ResyncProductModelLookupsVersionTrigger extends BeforeUpgradeVersionTrigger {

  public ResyncProductModelLookupsVersionTrigger(int minorVersionWhenTriggerIsApplicable) {
    super(minorVersionWhenTriggerIsApplicable);
  }

  @Override
  public boolean hasVersionCheck() {
    return false;
  }

  @Override
  public void execute() {
    // The per-file key is the checksum prefix followed by the systables directory name and this
    // file name, so only that one file's checksum row is deleted.
    String sysTableName = PCConfigResourceKeys.SYSTABLES_DIR.getName() + "/reference_date_types_by_state.xml";
    // Delete checksums from the parameter table
    // This will force a full resync of all product model lookups on server start
    updateStringParam("st_checksum", "");
    deleteParamByNameAndType("st_file_chksum_" + sysTableName, ParameterType.TC_STRING);
    deleteParamByNameAndType("pm_checksum", ParameterType.TC_STRING);
    // Every parameter whose name starts with this prefix is deleted, whatever its type, so all
    // per-file product model checksums go in one statement.
    deleteParamsStartingWith("pm_file_chksum_");
  }

  /**
   * Overwrites StringValue only on parameters with this exact name and the String type. If no such
   * row exists, the update changes nothing.
   */
  protected void updateStringParam(String name, String value) {
    IBeforeUpgradeUpdateBuilder update = getTable("parameter").update();
    update.set("StringValue", value)
        .compare("ParameterName", Relop.Equals, name)
        .compare("ParameterType", Relop.Equals, getTypeKeyID("ParameterType", "String"));
    update.withLogSQL(InitTab.isRunningTests()).execute();
  }

  /**
   * The code of paramType is converted into the ParameterType typekey id, so both name and type
   * must match for a row to be deleted.
   */
  protected void deleteParamByNameAndType(String name, ParameterType paramType) {
    IBeforeUpgradeDeleteBuilder delete = getTable("parameter").delete();
    delete.compare("ParameterName", Relop.Equals, name).compare("ParameterType", Relop.Equals, getTypeKeyID("ParameterType", paramType.getCode()));
    delete.withLogSQL(InitTab.isRunningTests()).execute();
  }

  protected void deleteParamsStartingWith(String prefix) {
    IBeforeUpgradeDeleteBuilder delete = getTable("parameter").delete();
    delete.startsWith("ParameterName", prefix);
    delete.withLogSQL(InitTab.isRunningTests()).execute();
  }

  @Override
  public String getDescription()
  {
    return "Deletes checksums for product model lookups from the database to force resync of product model files.";
  }
}
