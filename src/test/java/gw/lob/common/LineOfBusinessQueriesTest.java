/*
 * Checks the query builders for tax locations and risk classes, one filter at a time, against a
 * small fixed data set. It also checks the building class-code validation from
 * AbstractBuildingValidation, through a minimal subclass that supplies a code, a reference date
 * and a previously selected code. Each validation run writes into a fresh PCValidationContext,
 * whose result the test reads for errors. Results are compared as ordered lists, so each expected
 * list is written in the order the rows are returned.
 */
package gw.lob.common;

import com.elnovio.pc.testsupport.TestData;

import entity.AbstractBuildingClassCode;
import entity.CPClassCode;
import entity.RiskClass;
import entity.TaxLocation;

import gw.entity.IEntityType;
import gw.lob.AbstractBuildingValidation;
import gw.lob.AbstractClassCodeSearchCriteria;
import gw.search.IEntityQueryBuilder;
import gw.validation.PCValidationContext;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import typekey.Jurisdiction;
import typekey.ValidationLevel;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Tax locations and risk classes are found by each filter of their builders; a building's
 * class code is checked against the class codes effective on its date.
 */
class LineOfBusinessQueriesTest {

  @Test
  void taxLocationAndRiskClassBuilders() {
    TestData data = TestData.fresh();
    // The first two jurisdiction type keys serve only as two distinct states.
    Jurisdiction ca = Jurisdiction.getTypeKeys(false).get(0);
    Jurisdiction other = Jurisdiction.getTypeKeys(false).get(1);
    // Oakland expires on day 10; Berkeley and Austin have no expiration.
    TaxLocation oakland = taxLocation(data, "0410", "Oakland city", "Oakland", ca, "Alameda", "CA1", day(0), day(10));
    TaxLocation berkeley = taxLocation(data, "0420", "Berkeley city", "Berkeley", ca, "Alameda", "CA2", day(0), null);
    TaxLocation austin = taxLocation(data, "5100", "Austin city", "Austin", other, "Travis", "TX1", day(0), null);
    // The two risk classes share the line and the coverage and differ only by description, so the
    // filters must tell them apart by description.
    RiskClass auto = riskClass(data, "PersonalAutoLine", "Private Passenger", "PALiabilityCov");
    riskClass(data, "PersonalAutoLine", "Commercial", "PALiabilityCov");
    data.bundle.commit();

    // Only an exact code match is returned.
    assertEquals(List.of(oakland), rows(new TaxLocationQueryBuilder().withCode("0410")));
    // A code prefix of "04" matches both Alameda locations but not 5100.
    assertEquals(List.of(oakland, berkeley), rows(new TaxLocationQueryBuilder().withCodeStarting("04")));
    // "KELEY" finds "Berkeley city", so the contains filter ignores case.
    assertEquals(List.of(berkeley), rows(new TaxLocationQueryBuilder().withDescriptionContained("KELEY")));
    // "aus" finds "Austin", so the city prefix filter ignores case.
    assertEquals(List.of(austin), rows(new TaxLocationQueryBuilder().withCityStarting("aus")));
    assertEquals(List.of(austin), rows(new TaxLocationQueryBuilder().withState(other)));
    assertEquals(List.of(oakland, berkeley), rows(new TaxLocationQueryBuilder().withCountyContained("lamed")));
    // The prefix filter matches the TLPrefix field, so only CA2 is returned.
    assertEquals(List.of(berkeley), rows(new TaxLocationQueryBuilder().withTaxLocationPrefix("CA2")));
    // Oakland is not effective on day 10, its expiration date, so the expiration date is excluded
    // from the range.
    assertEquals(List.of(berkeley), rows(new TaxLocationQueryBuilder().withState(ca).withEffectiveOnDate(day(10))));

    // "PRIVATE passenger" matches "Private Passenger", so the exact description filter also
    // ignores case.
    assertEquals(List.of(auto), rows(new RiskClassQueryBuilder().withPolicyLinePatternCode("PersonalAutoLine")
        .withCoveragePatternCode("PALiabilityCov").withDescription("PRIVATE passenger")));
    // "vate" occurs only in "Private Passenger".
    assertEquals(List.of(auto), rows(new RiskClassQueryBuilder().withDescriptionContained("vate")));
  }

  @Test
  void buildingValidationReportsAnInvalidClassCode() {
    TestData data = TestData.fresh();
    // Class code 0500 is effective from day 0 up to day 10.
    CPClassCode office = new CPClassCode(data.bundle);
    office.setCode("0500");
    office.setEffectiveDate(day(0));
    office.setExpirationDate(day(10));
    data.bundle.commit();

    // Day 5 falls inside the code's effective range, so no error is raised.
    assertFalse(validate("0500", day(5), null).getResult().hasErrors());
    // Day 12 is after the expiration, so the code no longer counts as valid.
    assertTrue(validate("0500", day(12), null).getResult().hasErrors());
    // The same expired code is accepted on day 12 when it is the building's previously selected
    // class code.
    assertFalse(validate("0500", day(12), office).getResult().hasErrors());
    // A code that no class code row carries is an error.
    assertTrue(validate("9999", day(5), null).getResult().hasErrors());
    // A null code raises no error.
    assertFalse(validate(null, day(5), null).getResult().hasErrors());
  }

  /**
   * Runs only the class-code check and returns the context, so the caller can inspect its result
   * for errors.
   */
  private static PCValidationContext validate(String code, Date date, AbstractBuildingClassCode previous) {
    PCValidationContext context = new PCValidationContext(ValidationLevel.TC_DEFAULT);
    new BuildingValidation(context, code, date, previous).check();
    return context;
  }

  /**
   * Returns fixed values for each input the base validation asks for and records an error that
   * names the code.
   */
  static class BuildingValidation extends AbstractBuildingValidation<CPCriteria> {
    private final String _code;
    private final Date _date;
    private final AbstractBuildingClassCode _previous;

    BuildingValidation(PCValidationContext context, String code, Date date, AbstractBuildingClassCode previous) {
      // The base class is given an empty set.
      super(context, new HashSet<>());
      _code = code;
      _date = date;
      _previous = previous;
    }

    void check() {
      checkClassCodeIsValid();
    }

    @Override protected String getClassCodeCode() { return _code; }
    @Override protected Date getReferenceDate() { return _date; }
    @Override protected AbstractBuildingClassCode getPreviousSelectedClassCode() { return _previous; }
    @Override protected AbstractClassCodeSearchCriteria createClassCodeSearchCritieria() { return new CPCriteria(); }
    @Override protected void addClassCodeError() {
      getContext().getResult().addError(null, getContext().getLevel(), "Invalid class code " + _code);
    }
  }

  /**
   * Points the class-code search at CPClassCode rows.
   */
  static class CPCriteria extends AbstractClassCodeSearchCriteria<CPClassCode> {
    @Override protected IEntityType getClassCodeType() { return CPClassCode.TYPE.get(); }
  }

  /**
   * Copies the builder's selected rows into a list, keeping their order for list equality.
   */
  private static List<Object> rows(IEntityQueryBuilder builder) {
    List<Object> rows = new ArrayList<>();
    builder.select().forEach(rows::add);
    return rows;
  }

  private static TaxLocation taxLocation(TestData data, String code, String description, String city, Jurisdiction state,
                                         String county, String prefix, Date effective, Date expiration) {
    TaxLocation location = new TaxLocation(data.bundle);
    location.setCode(code);
    location.setDescription(description);
    location.setCity(city);
    location.setState(state);
    location.setCounty(county);
    location.setTLPrefix(prefix);
    location.setEffectiveDate(effective);
    location.setExpirationDate(expiration);
    return location;
  }

  private static RiskClass riskClass(TestData data, String line, String description, String coverage) {
    RiskClass riskClass = new RiskClass(data.bundle);
    riskClass.setPolicyLinePatternCode(line);
    riskClass.setDescription(description);
    riskClass.setCoveragePatternCode(coverage);
    return riskClass;
  }
}
