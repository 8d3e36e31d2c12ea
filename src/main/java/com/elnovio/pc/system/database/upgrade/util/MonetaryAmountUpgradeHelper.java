/*
 * Adds currency columns to tables during a before-upgrade database step, giving each new column a
 * default currency code so that existing rows get a value. createAndSetCurrencyColumns takes each
 * column's nullability from the table's datamodel definition.
 * createCurrencyColumnMatchingBaseColumn takes it from a given base column, and for a nullable
 * base it leaves the currency null on rows whose base value is null.
 */
package com.elnovio.pc.system.database.upgrade.util;

import com.elnovio.pl.system.database.datamodel.AbstractTable;
import com.elnovio.pl.system.database.schema.UpgraderContext;

import gw.api.database.upgrade.before.BeforeUpgradeDBFunction;
import gw.api.database.upgrade.before.IBeforeUpgradeColumn;
import gw.api.database.upgrade.before.IBeforeUpgradeTable;
import gw.api.database.upgrade.before.IBeforeUpgradeUpdateBuilder;
import gw.api.profiler.ProfilerTag;

public class MonetaryAmountUpgradeHelper {

  public static final ProfilerTag EXECUTE_RAW_SQL = new ProfilerTag("ExecuteRawSQL");

  public static void createAndSetCurrencyColumns(IBeforeUpgradeTable peTable, Integer defaultCurrencyCode, String... moneyAmountNames) {
    // A missing table is a no-op, so the method can run against schemas where the table was never
    // created.
    if (peTable == null || !peTable.exists()) {
      return;
    }

    AbstractTable datamodelTable = UpgraderContext.getActiveContext().getDatamodelTable(peTable.getName());

    for (String mmName : moneyAmountNames) {
      IBeforeUpgradeColumn currencyColumn = peTable.getColumn(mmName);

      // Columns already present are skipped, so a second run does not recreate or refill them.
      if (currencyColumn.exists()) {
        continue;
      }

      // Nullability comes from the datamodel column of the same name, not from the current
      // database column.
      if (!datamodelTable.getDBColumn(mmName).isNullableInDatabase()) {
        currencyColumn.createNonNullableWithInitialValue(defaultCurrencyCode);
      } else {
        currencyColumn.createNullableWithInitialValue(defaultCurrencyCode);
      }
    }
  }

  public static void createCurrencyColumnMatchingBaseColumn(IBeforeUpgradeColumn currencyColumn, IBeforeUpgradeColumn baseColumn, Integer defaultCurrencyCode, IBeforeUpgradeUpdateBuilder updateBuilder) {
    if (currencyColumn.exists()) {
      return;
    }
    if (!baseColumn.isNullableInDatabase()) {
      currencyColumn.createNonNullableWithInitialValue(defaultCurrencyCode);
    } else {
      // The nullable column is created without a value; the rows are filled by the update added to
      // updateBuilder on the next line.
      currencyColumn.create();

      // Currency is only set where the base column has a value
      updateBuilder.set(currencyColumn, BeforeUpgradeDBFunction.Literal("CASE WHEN ", updateBuilder.getColumnRef(baseColumn), " IS NULL THEN NULL ELSE ", defaultCurrencyCode, " END"));

    }
  }
}
