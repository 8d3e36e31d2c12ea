/*
 * Exercises the column data resolvers that move a cell's text to and from a bean field during
 * spreadsheet import and export. The type key resolver reads a status by its code and imports text
 * leniently; an unknown value throws and leaves a field issue keyed to the bean's ID. The
 * export-only resolver and the null resolver never change the bean. The tax location resolver
 * looks up a code in the state passed in the extra-values map, on the edit effective date of the
 * location's period, and records an issue when nothing matches.
 */
package gw.exportimport.resolver;

import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;

import entity.PolicyLocation;
import entity.PolicyPeriod;
import entity.Submission;
import entity.TaxLocation;

import gw.api.validation.FieldValidation;
import gw.exportimport.CellData;
import gw.exportimport.ColumnInfo;
import gw.exportimport.ImportMetaData;
import gw.lang.reflect.TypeSystem;

import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import typekey.Jurisdiction;
import typekey.LanguageType;
import typekey.PolicyPeriodStatus;
import typekey.State;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each test builds fresh data, a ColumnInfo naming a field path and its type, and an English
 * ImportMetaData that collects validation issues.
 */
class ColumnDataResolversTest {

  @Test
  void typeKeyColumnImportsByNameAndFlagsABadValueOnTheCell() {
    TestData data = TestData.fresh();
    PolicyPeriod period = draftPeriod(data, "A1");
    data.commit();
    // The column's type is the PolicyPeriodStatus type key, which tells the resolver which codes
    // are allowed.
    ColumnInfo status = new ColumnInfo("Status", TypeSystem.get(PolicyPeriodStatus.class));
    ImportMetaData metaData = new ImportMetaData(LanguageType.TC_EN_US);
    TypeKeyColumnDataResolver resolver = new TypeKeyColumnDataResolver(status);

    assertEquals(PolicyPeriodStatus.TC_DRAFT, resolver.resolveCellValue(period));
    // Surrounding spaces and lower case are accepted: " bound " imports as TC_BOUND.
    resolver.importBeanValue(period, new CellData(" bound ", status), metaData, new HashMap<>());
    assertEquals(PolicyPeriodStatus.TC_BOUND, period.getStatus());
    // A blank cell calculates to null rather than to a type key.
    assertNull(resolver.calculateCellValue(period, new CellData(" ", status), metaData, new HashMap<>()));

    // "Sold" matches no status code, so importing it throws a conversion exception.
    assertThrows(CellDataConversionException.class,
        () -> resolver.importBeanValue(period, new CellData("Sold", status), metaData, new HashMap<>()));
    // The failed import leaves the previously imported status in place.
    assertEquals(PolicyPeriodStatus.TC_BOUND, period.getStatus());
    // The failure is also recorded as exactly one field issue. It uses the column name as its
    // path, the period's ID as its related bean, and a message that starts with the key and the
    // bad value.
    List<FieldValidation> issues = metaData.getValidationResult().getFieldIssues(period.getID());
    assertEquals(1, issues.size());
    assertEquals("Status", issues.get(0).getFieldPath());
    assertEquals(period.getID(), issues.get(0).getRelatedBeanID());
    assertTrue(issues.get(0).getMessage().startsWith("Import.Validation.Errors.InvalidTypeKey Sold"));
  }

  @Test
  void exportOnlyAndNullColumnsLeaveTheBeanAlone() {
    TestData data = TestData.fresh();
    PolicyPeriod period = draftPeriod(data, "A7");
    ColumnInfo accountNumber = new ColumnInfo("Policy.Account.AccountNumber", TypeSystem.get(String.class));
    ImportMetaData metaData = new ImportMetaData(LanguageType.TC_EN_US);

    // The export-only resolver reads the value through the dotted path but ignores it on import,
    // so "B9" never replaces "A7".
    ExportOnlyColumnDataResolver exportOnly = new ExportOnlyColumnDataResolver(accountNumber);
    assertEquals("A7", exportOnly.resolveCellValue(period));
    exportOnly.importBeanValue(period, new CellData("B9", accountNumber), metaData, new HashMap<>());
    assertEquals("A7", period.getPolicy().getAccount().getAccountNumber());

    // The null resolver exports null and changes nothing on import.
    NullColumnDataResolver nothing = new NullColumnDataResolver();
    nothing.importBeanValue(period, new CellData("B9", accountNumber), metaData, new HashMap<>());
    assertNull(nothing.resolveCellValue(period));
    assertEquals("A7", period.getPolicy().getAccount().getAccountNumber());
  }

  @Test
  void taxLocationColumnFindsTheCodeInTheStateOnTheEditDateAndFlagsNoMatch() {
    TestData data = TestData.fresh();
    PolicyPeriod period = draftPeriod(data, "A1");
    // The period's edit effective date is day 5, and the location is linked to that period through
    // its branch value.
    period.setEditEffectiveDate(day(5));
    PolicyLocation location = new PolicyLocation(data.bundle);
    location.setBranchValue(period);
    // Both candidates share code 0410 in CA. One covers day 0 up to day 3, the other starts on day
    // 3 with no end, so only the second is in force on day 5.
    TaxLocation expired = taxLocation(data, day(0), day(3));
    TaxLocation current = taxLocation(data, day(3), null);
    data.commit();
    ColumnInfo column = new ColumnInfo("TaxLocation", TypeSystem.get(TaxLocation.class));
    ImportMetaData metaData = new ImportMetaData(LanguageType.TC_EN_US);
    TaxLocationColumnDataResolver resolver = new TaxLocationColumnDataResolver(column);

    // The state reaches the resolver through the extra-values map under the key "State".
    assertSame(current, resolver.calculateCellValue(location, new CellData("0410", column), metaData, Map.of("State", State.TC_CA)));
    // No tax location has code 9999, so the result is null and one issue naming the code is
    // recorded against the location's ID.
    assertNull(resolver.calculateCellValue(location, new CellData("9999", column), metaData, Map.of("State", State.TC_CA)));
    List<FieldValidation> issues = metaData.getValidationResult().getFieldIssues(location.getID());
    assertEquals(1, issues.size());
    assertTrue(issues.get(0).getMessage().startsWith("Import.Validation.Errors.NoTaxLocationsFound 9999"));
  }

  /**
   * Builds a draft period on a PA policy for a Submission numbered J1, under an account with the
   * given number.
   */
  private static PolicyPeriod draftPeriod(TestData data, String accountNumber) {
    PolicyData policies = new PolicyData(data);
    return policies.period(policies.job(new Submission(), policies.policy(policies.account(accountNumber), "PA"), "J1"),
        PolicyPeriodStatus.TC_DRAFT, 1);
  }

  /**
   * Every tax location built here has code 0410 in CA and differs only in its dates; a null
   * expiration leaves it open-ended.
   */
  private static TaxLocation taxLocation(TestData data, Date effective, Date expiration) {
    TaxLocation taxLocation = new TaxLocation(data.bundle);
    taxLocation.setCode("0410");
    taxLocation.setState(Jurisdiction.TC_CA);
    taxLocation.setEffectiveDate(effective);
    taxLocation.setExpirationDate(expiration);
    return taxLocation;
  }
}
