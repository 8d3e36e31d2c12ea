/*
 * Checks a database-upgrade helper that adds currency columns beside monetary amounts, against an
 * in-memory H2 database. The test creates a pc_cost table and registers a data model in the active
 * UpgraderContext that declares each currency column and its nullability. It then runs the helper
 * on a table that does not exist, on pc_cost directly, and through an update builder, and reads
 * the rows back. The active context is set through a static call, so it is cleared after each
 * test.
 */
package com.elnovio.pc.system.database.upgrade.util;

import com.elnovio.pl.system.database.schema.UpgraderContext;

import gw.api.database.upgrade.before.BeforeUpgradeDatabase;
import gw.api.database.upgrade.before.IBeforeUpgradeTable;
import gw.api.database.upgrade.before.IBeforeUpgradeUpdateBuilder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Currency columns are added to monetary amounts, with the default currency where the
 * amount has a value; existing columns keep theirs.
 */
class MonetaryAmountUpgradeHelperTest {

  @AfterEach
  void endUpgrade() {
    // Clearing the context stops the data model registered here from reaching the next test
    // through the static setter.
    UpgraderContext.setActiveContext(null);
  }

  @Test
  void addsTheMissingCurrencyColumnsWithTheDefaultCurrency() throws Exception {
    try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:currency");
         Statement statement = connection.createStatement()) {
      statement.execute("CREATE TABLE pc_cost (ID BIGINT, Amount DECIMAL(10, 2), AmountCur INT)");
      // Row 1 has a null Amount and row 2 has 3.50, and both already hold 7 in AmountCur, so the
      // result separates kept values from newly written ones.
      statement.execute("INSERT INTO pc_cost VALUES (1, NULL, 7), (2, 3.50, 7)");
      UpgraderContext dataModel = new UpgraderContext();
      dataModel.getDatamodelTable("pc_cost").addColumn("AmountCur", "INT", true);
      // The third argument is the column's nullability in the data model: StdAmountCur, declared
      // false, is later asserted not nullable in the database, and OtherCur, declared true,
      // nullable.
      dataModel.getDatamodelTable("pc_cost").addColumn("StdAmountCur", "INT", false);
      dataModel.getDatamodelTable("pc_cost").addColumn("OtherCur", "INT", true);
      dataModel.getDatamodelTable("pc_cost").addColumn("MatchedCur", "INT", true);
      UpgraderContext.setActiveContext(dataModel);
      BeforeUpgradeDatabase database = new BeforeUpgradeDatabase(connection);
      IBeforeUpgradeTable cost = database.getTable("pc_cost");

      // The table is absent from the database; the test only requires that this call completes
      // without throwing.
      MonetaryAmountUpgradeHelper.createAndSetCurrencyColumns(database.getTable("pc_missing"), 3, "AmountCur");
      // AmountCur already exists and keeps 7. StdAmountCur and OtherCur are created and get
      // currency 3 in both rows, whether or not Amount is null.
      MonetaryAmountUpgradeHelper.createAndSetCurrencyColumns(cost, 3, "AmountCur", "StdAmountCur", "OtherCur");
      IBeforeUpgradeUpdateBuilder update = cost.update();
      // MatchedCur goes into the same update builder and is set only where Amount has a value.
      // Nothing is written until execute runs.
      MonetaryAmountUpgradeHelper.createCurrencyColumnMatchingBaseColumn(cost.getColumn("MatchedCur"), cost.getColumn("Amount"), 3, update);
      update.execute();

      List<String> rows = new ArrayList<>();
      try (ResultSet result = statement.executeQuery("SELECT AmountCur, StdAmountCur, OtherCur, MatchedCur FROM pc_cost ORDER BY ID")) {
        while (result.next()) {
          rows.add(result.getObject(1) + " " + result.getObject(2) + " " + result.getObject(3) + " " + result.getObject(4));
        }
      }
      // Row 1 (Amount null) gives "7 3 3 null" and row 2 (Amount 3.50) gives "7 3 3 3", ordered by
      // ID.
      assertEquals(List.of("7 3 3 null", "7 3 3 3"), rows);
      assertFalse(cost.getColumn("StdAmountCur").isNullableInDatabase());
      assertTrue(cost.getColumn("OtherCur").isNullableInDatabase());
    }
  }
}
