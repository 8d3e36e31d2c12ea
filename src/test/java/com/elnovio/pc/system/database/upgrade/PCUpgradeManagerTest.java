/*
 * Each test gets a new in-memory H2 database, named with a counter, filled from SCHEMA, plus a
 * legacy-conversion status whose code comes from the typekey. setUp declares two new columns on
 * the data model, registers the triggers through PCUpgradeManager.init, and runs the
 * before-upgrade triggers once. The tests then only read tables back through rows, which joins
 * each row's values as text. The database lives only as long as the connection that close shuts
 * after each test.
 */
package com.elnovio.pc.system.database.upgrade;

import com.elnovio.pl.system.database.schema.UpgraderContext;
import com.elnovio.pl.system.database.upgrade.Upgrader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import typekey.PolicyPeriodStatus;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The nine before-upgrade triggers, run in order by the upgrader on a database holding, per
 * trigger, rows that must change and rows that must not.
 */
class PCUpgradeManagerTest {
  /**
   * Typelist tables map IDs to typecodes, and the data tables refer to those IDs; for example,
   * status 1 is Pending for contingencies and Draft for periods.
   */
  private static final String[] SCHEMA = {
      "CREATE TABLE pctl_contingencystatus (ID INT, TYPECODE VARCHAR(50))",
      "INSERT INTO pctl_contingencystatus VALUES (1, 'Pending'), (2, 'Action_Initiated'), (3, 'Closed')",
      "CREATE TABLE pctl_policyperiodstatus (ID INT, TYPECODE VARCHAR(50))",
      "INSERT INTO pctl_policyperiodstatus VALUES (1, 'Draft')",
      "CREATE TABLE pctl_parametertype (ID INT, TYPECODE VARCHAR(50))",
      "INSERT INTO pctl_parametertype VALUES (1, 'String'), (2, 'Integer')",
      "CREATE TABLE pctl_ruleconditiontype (ID INT, TYPECODE VARCHAR(50))",
      "INSERT INTO pctl_ruleconditiontype VALUES (1, 'AlwaysTrue'), (2, 'Expression')",
      // RI risks: period 1 lost its expiring risk (its retired risk comes back), period 2 has one
      "CREATE TABLE policyperiod (ID BIGINT, PolicyID BIGINT, JobID BIGINT, Status INT, EditEffectiveDate DATE)",
      "INSERT INTO policyperiod VALUES (1, 50, NULL, 1, DATE '2020-06-01'), (2, 51, 10, 1, DATE '2020-06-01'), (3, 51, NULL, 2, NULL)",
      "CREATE TABLE reinsurable (ID BIGINT, BranchID BIGINT, RiskNumber VARCHAR(10), EffectiveDate DATE)",
      "INSERT INTO reinsurable VALUES (1, 1, 'R1', DATE '2020-03-01'), (2, 2, 'R2', DATE '2020-03-01')",
      "CREATE TABLE ririskversionlist (ID BIGINT, PolicyPeriod BIGINT, RiskNumber VARCHAR(10), CancellationDate DATE)",
      "INSERT INTO ririskversionlist VALUES (1, 1, 'R1', NULL), (2, 2, 'R2', NULL)",
      "CREATE TABLE ririsk (ID BIGINT, VersionList BIGINT, Retired BIGINT, EffectiveDate DATE)",
      "INSERT INTO ririsk VALUES (1, 1, 0, DATE '2020-01-01'), (2, 1, 5, DATE '2020-01-01'),"
          + " (3, 2, 0, DATE '2020-03-01'), (4, 2, 7, DATE '2020-01-01')",
      "CREATE TABLE contingency (ID BIGINT, Status INT, ActionStarted BOOLEAN)",
      "INSERT INTO contingency VALUES (1, 1, TRUE), (2, 1, FALSE), (3, 3, TRUE)",
      // histories and messages: PolicyID filled from the term or period, then the policy's account
      "CREATE TABLE policy (ID BIGINT, AccountID BIGINT)",
      "INSERT INTO policy VALUES (50, 900), (51, 901)",
      "CREATE TABLE policyterm (ID BIGINT, PolicyID BIGINT)",
      "INSERT INTO policyterm VALUES (100, 50)",
      "CREATE TABLE history (ID BIGINT, PolicyTermID BIGINT, PolicyID BIGINT, AccountID BIGINT)",
      "INSERT INTO history VALUES (1, 100, NULL, 800), (2, 100, 51, 901), (3, NULL, NULL, 800)",
      "CREATE TABLE message (ID BIGINT, PolicyPeriodID BIGINT, PolicyID BIGINT)",
      "INSERT INTO message VALUES (1, 1, NULL), (2, 1, 51), (3, NULL, NULL)",
      "CREATE TABLE messagehistory (ID BIGINT, PolicyPeriodID BIGINT, PolicyID BIGINT, AccountID BIGINT)",
      "INSERT INTO messagehistory VALUES (1, 1, 50, 800), (2, 2, NULL, 800), (3, 1, NULL, 900), (4, 2, 51, 901)",
      "CREATE TABLE parameter (ID BIGINT, ParameterName VARCHAR(200), ParameterType INT, StringValue VARCHAR(50))",
      "INSERT INTO parameter VALUES (1, 'st_checksum', 1, 'abc'), (2, 'st_checksum', 2, 'x'),"
          + " (3, 'st_file_chksum_systables/reference_date_types_by_state.xml', 1, 'a'),"
          + " (4, 'st_file_chksum_systables/other.xml', 1, 'b'), (5, 'pm_checksum', 1, 'c'), (6, 'pm_checksum', 2, 'd'),"
          + " (7, 'pm_file_chksum_a.xml', 2, 'e'), (8, 'pmXfile_chksum_b.xml', 1, 'f')",
      // rules: only an unavailable rule with a bare AlwaysTrue condition is externally managed
      "CREATE TABLE pc_bizrulecond (ID BIGINT, Type INT)",
      "INSERT INTO pc_bizrulecond VALUES (1, 1), (2, 1), (3, 2)",
      "CREATE TABLE pc_bizrulecondline (ID BIGINT, RuleCondition BIGINT)",
      "INSERT INTO pc_bizrulecondline VALUES (1, 2)",
      "CREATE TABLE pc_bizrule (ID BIGINT, RuleCondition BIGINT, AvailableToRun BOOLEAN)",
      "INSERT INTO pc_bizrule VALUES (1, 1, FALSE), (2, 1, TRUE), (3, 2, FALSE), (4, 3, FALSE)",
  };
  /**
   * The static counter gives each test's database a distinct name, so every test starts from an
   * empty database.
   */
  private static int _databases;
  private Connection _connection;

  @BeforeEach
  void upgrade() throws SQLException {
    _connection = DriverManager.getConnection("jdbc:h2:mem:upgrade" + _databases++);
    try (Statement statement = _connection.createStatement()) {
      for (String sql : SCHEMA) {
        statement.execute(sql);
      }
    }
    // ID 2 is filled from the typekey's code, which makes policyperiod row 3 (Status 2) the
    // legacy-conversion period.
    try (PreparedStatement insert = _connection.prepareStatement("INSERT INTO pctl_policyperiodstatus VALUES (2, ?)")) {
      insert.setString(1, PolicyPeriodStatus.TC_LEGACYCONVERSION.getCode());
      insert.execute();
    }
    UpgraderContext dataModel = new UpgraderContext();
    // Neither column exists in the created tables, yet the tests read both afterwards, so they
    // rely on the upgrader adding them.
    dataModel.getDatamodelTable("policyperiod").addColumn("Orphaned", "BOOLEAN", true);
    dataModel.getDatamodelTable("pc_bizrule").addColumn("ExternallyManaged", "BOOLEAN", true);
    PCUpgradeManager.init();
    new Upgrader(_connection, dataModel).runBeforeUpgradeTriggers();
  }

  @AfterEach
  void close() throws SQLException {
    _connection.close();
  }

  /**
   * String.valueOf turns SQL NULL into "null", and values are joined with one space, so an empty
   * string shows as a trailing space, as in "1 ".
   */
  private List<String> rows(String sql) throws SQLException {
    List<String> rows = new ArrayList<>();
    try (Statement statement = _connection.createStatement(); ResultSet result = statement.executeQuery(sql)) {
      while (result.next()) {
        List<String> row = new ArrayList<>();
        for (int i = 1; i <= result.getMetaData().getColumnCount(); i++) {
          row.add(String.valueOf(result.getObject(i)));
        }
        rows.add(String.join(" ", row));
      }
    }
    return rows;
  }

  @Test
  void unretiresTheRisksOfPeriodsWithoutAnExpiringOrEndingBranchRisk() throws SQLException {
    // Both of period 1's risks start earlier than its reinsurable R1, so retired risk 2 (Retired
    // 5) is reset to 0. Risk 3 starts on the same date as R2, so risk 4 keeps Retired 7.
    assertEquals(List.of("1 0", "2 0", "3 0", "4 7"), rows("SELECT ID, Retired FROM ririsk ORDER BY ID"));
  }

  @Test
  void marksStartedPendingContingenciesAndPeriodsWithoutAJob() throws SQLException {
    // Contingency 1 is pending with its action started and moves to 2, Action_Initiated.
    // Contingency 2 has not started, and contingency 3 is closed, so neither changes. Period 1 has
    // no job and is Draft, so it is marked orphaned. Period 2 has a job, and period 3 is a legacy
    // conversion, so both stay null.
    assertEquals(List.of("1 2", "2 1", "3 3"), rows("SELECT ID, Status FROM contingency ORDER BY ID"));
    assertEquals(List.of("1 true", "2 null", "3 null"), rows("SELECT ID, Orphaned FROM policyperiod ORDER BY ID"));
  }

  @Test
  void fillsThePolicyOfHistoriesAndMessagesAndMovesThemToThePolicysAccount() throws SQLException {
    // History 1 gets policy 50 through term 100, then moves to that policy's account, 900 instead
    // of 800. History 2 already has policy 51 and takes account 901. History 3 has no term, so it
    // keeps a null policy and account 800.
    assertEquals(List.of("1 50 900", "2 51 901", "3 null 800"), rows("SELECT ID, PolicyID, AccountID FROM history ORDER BY ID"));
    // Message 1 gets policy 50 through period 1, message 2 keeps its 51, and message 3 has no
    // period, so it stays null.
    assertEquals(List.of("1 50", "2 51", "3 null"), rows("SELECT ID, PolicyID FROM message ORDER BY ID"));
    // Rows 2 and 3 have no policy and reach one through their period (2 → 51 → 901, 1 → 50 → 900).
    // Rows 1 and 4 use the policy they already hold.
    assertEquals(List.of("1 900", "2 901", "3 900", "4 901"), rows("SELECT ID, AccountID FROM messagehistory ORDER BY ID"));
    // The name is checked in upper case because H2 stores unquoted identifiers that way, and no
    // table of that name may remain after the triggers.
    assertEquals(List.of("0"), rows("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = 'TMPACCOUNTPOLICYPOLICYPERIOD'"));
  }

  @Test
  void clearsTheProductModelChecksumsAndSetsExternallyManagedRules() throws SQLException {
    // The String-typed st_checksum is kept with an empty value, while the String-typed pm_checksum
    // row and the two file checksum rows 3 and 7 are deleted. Row 8 differs from the
    // pm_file_chksum prefix only by an X in place of the underscore and survives, so that
    // underscore is matched literally.
    assertEquals(List.of("1 ", "2 x", "4 b", "6 d", "8 f"), rows("SELECT ID, StringValue FROM parameter ORDER BY ID"));
    // Only rule 1 is unavailable and has an AlwaysTrue condition with no condition lines. Rule 3's
    // condition has a line, rule 4's is an Expression, and rule 2 is available, so those three get
    // false rather than null.
    assertEquals(List.of("1 true", "2 false", "3 false", "4 false"), rows("SELECT ID, ExternallyManaged FROM pc_bizrule ORDER BY ID"));
  }
}
