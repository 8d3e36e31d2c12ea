/*
 * Runs the precompiled routine Precompiledv1 through CalcRoutine.executeRoutine with test cost
 * data. It checks the amount stored, the worksheet the execution logger records and that
 * worksheet's XML round trip. It also checks that turning worksheets off changes nothing but the
 * recording, and that stored steps are read when the routines JAR is enabled. Finally it checks
 * the exception raised when the run fails. CostData implements Precompiledv1's Amount and Failing,
 * so the routine can write its result into it and be told to throw. The static config parameters
 * and the cache are reset after the test.
 */
package gw.rating.flow.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.testsupport.RoutineTestData;

import entity.CalcRoutineDefinition;
import entity.Cost;
import entity.PersonalAutoLine;
import entity.PolicyLine;

import gw.api.system.PCConfigParameters;
import gw.lang.function.IProcedure1;
import gw.plugin.Plugins;
import gw.plugin.rateflow.DefaultRateRoutinePlugin;
import gw.plugin.rateflow.IRateRoutinePlugin;
import gw.rating.CalcRoutineExecutionException;
import gw.rating.ICostData;
import gw.rating.RateRoutineExecutionOperator;
import gw.rating.flow.domain.routines.pa.Precompiledv1;
import gw.rating.worksheet.domain.WorksheetEntry;
import gw.rating.worksheet.domain.WorksheetEntryContainerEnhancement;
import gw.rating.worksheet.domain.WorksheetOperand;
import gw.rating.worksheet.domain.WorksheetVariable;
import gw.xml.parser2.PLXMLNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import typekey.CalcRoutineParamName;
import typekey.CalcStepOperatorType;
import typekey.CalcStepType;

class RoutineExecutionTest {

  /** Cost data holding the worksheet of its rating and the amount the routine stores. */
  static class CostData implements ICostData<Cost, PolicyLine>, Precompiledv1.Amount, Precompiledv1.Failing {
    BigDecimal amount;
    boolean failing;
    String description;
    List<WorksheetEntry> entries = new ArrayList<>();

    @Override
    public void eachKey(IProcedure1<Object> procedure) {
    }

    @Override
    public String getDescription() {
      return description;
    }

    @Override
    public void setDescription(String value) {
      description = value;
    }

    @Override
    public List<WorksheetEntry> getWorksheetEntries() {
      return entries;
    }

    @Override
    public void setWorksheetEntries(List<WorksheetEntry> value) {
      entries = value;
    }

    @Override
    public void setAmount(BigDecimal value) {
      amount = value;
    }

    @Override
    public boolean isFailing() {
      return failing;
    }
  }

  @AfterEach
  void reset() {
    PCConfigParameters.ExecuteRateRoutinesViaPrecompiledClass.reset();
    PCConfigParameters.EnableRateRoutinesJar.reset();
    PCConfigParameters.RateRoutinesJarFile.reset();
    CalcRoutine.clearCache();
  }

  @Test
  void executesARoutineRecordingItsWorksheet() {
    RoutineTestData data = new RoutineTestData();
    // A row for North with limits 100 to 500 and rate 1.20; the routine asks for North at 150,
    // which falls in that range, and multiplies by 1.5, so 1.20 × 1.5 = 1.800, at scale 2 + 1 = 3.
    data.rating.row(data.table, "North", "100", "500", "1.20");
    CalcRoutineDefinition def = data.routine("Precompiled", 1);
    def.setPublicID("pc:precompiled1");
    data.step(def, CalcStepType.TC_ASSIGNMENT, "x", data.constant("1", CalcStepOperatorType.TC_STORE));
    data.rating.commit();
    // Precompiled execution is turned on and the cache cleared, so that create binds to
    // Precompiledv1.
    PCConfigParameters.ExecuteRateRoutinesViaPrecompiledClass.setValue(true);
    CalcRoutine.clearCache();
    CalcRoutine routine = CalcRoutine.create(def);

    // Worksheets on: the amount, and the worksheet of the assignment, the query and the constant.
    CostData costData = new CostData();
    // The policy line and the cost data parameters; Precompiledv1 reads the cost data from this
    // map to decide whether to fail and where to store the amount.
    Map<CalcRoutineParamName, Object> params = new HashMap<>(Map.of(CalcRoutineParamName.TC_POLICYLINE, new PersonalAutoLine(), CalcRoutineParamName.TC_COSTDATA, costData));
    routine.executeRoutine(data.book, costData, costData, params);
    assertEquals(new BigDecimal("1.800"), costData.amount);
    // Precompiledv1 records the wrapper's cost data, which shows the routine was handed this
    // object.
    assertSame(costData, Precompiledv1.LastCostData);
    // The _base variable is entry 1; the header line that the worksheet string starts with comes
    // before it.
    WorksheetVariable base = (WorksheetVariable) costData.entries.get(1);
    assertEquals("_base", base.getName());
    String worksheet = WorksheetEntryContainerEnhancement.worksheetEntriesString(costData);
    // Each node prints its value in angle brackets and its operands in braces: the query shows its
    // factor, its Exact and Range parameters and its value, and is then multiplied by the constant
    // 1.5.
    assertTrue(worksheet.startsWith("// Rate routine Precompiled v1, rate book PABOOK edition 1\n"
        + "= _base<1.800> {TERR table[RATE]<1.20> {Exact=North Range=150} * 1.5}\n"), worksheet);
    assertTrue(worksheet.contains("addSurcharge()<null> {amount:<1.800>}"), worksheet);

    // The variable node round-trips through XML.
    WorksheetVariable copy = new WorksheetVariable();
    // After the XML round trip the copy keeps the name, the value, the Store operator and both
    // operands, the query and the constant.
    copy.fromXml(PLXMLNode.parse(base.toXml().toString()));
    assertEquals(List.of("_base", "1.800", RateRoutineExecutionOperator.Store, 2),
        List.of(copy.getName(), copy.getValue(), copy.getOperator(), copy.getOperands().size()));
    assertEquals("TERR", ((WorksheetOperand) copy.getOperands().get(0)).toXml().getAttributeValue("TableCode"));

    // Worksheets off: the same amount, nothing recorded.
    DefaultRateRoutinePlugin noWorksheets = new DefaultRateRoutinePlugin();
    noWorksheets.setWorksheetsEnabled(false);
    // A plugin with worksheets disabled is registered, and the cache is cleared so that a fresh
    // routine is built after the change.
    Plugins.register(IRateRoutinePlugin.class, noWorksheets);
    CalcRoutine.clearCache();
    CostData quiet = new CostData();
    CalcRoutine.create(def).executeRoutine(data.book, quiet, quiet, new HashMap<>(Map.of(CalcRoutineParamName.TC_POLICYLINE, new PersonalAutoLine(), CalcRoutineParamName.TC_COSTDATA, quiet)));
    assertEquals(new BigDecimal("1.800"), quiet.amount);
    // The amount is the same 1.800, but no worksheet entries are recorded.
    assertEquals(List.of(), quiet.entries);

    // The routines JAR on but no JAR file named: the stored steps are read to be compiled.
    PCConfigParameters.ExecuteRateRoutinesViaPrecompiledClass.setValue(false);
    PCConfigParameters.EnableRateRoutinesJar.setValue(true);
    PCConfigParameters.RateRoutinesJarFile.setValue("");
    // getOrderedSteps returns def's single stored step.
    assertEquals(1, CalcRoutine.getOrderedSteps(def, null).size());

    // A failure: the execution exception with the worksheet as far as the run got.
    Plugins.register(IRateRoutinePlugin.class, new DefaultRateRoutinePlugin());
    CostData failing = new CostData();
    failing.failing = true;
    // The IllegalStateException that Precompiledv1 throws for failing cost data surfaces as
    // CalcRoutineExecutionException, whose diagnostic worksheet carries the message and the
    // entries recorded before the throw.
    CalcRoutineExecutionException failure = assertThrows(CalcRoutineExecutionException.class, () -> routine.executeRoutine(data.book, failing, failing,
        new HashMap<>(Map.of(CalcRoutineParamName.TC_POLICYLINE, new PersonalAutoLine(), CalcRoutineParamName.TC_COSTDATA, failing))));
    assertEquals("Rate table lookup failed", failure.getDiagnosticRatingWorksheet().getMessage());
    assertTrue(WorksheetEntryContainerEnhancement.worksheetEntriesString(failure.getDiagnosticRatingWorksheet().getWorksheet())
        .contains("// Web.Rating.CalcRoutines.RatingFailed Rate table lookup failed"));
    // An empty parameter map, with neither policy line nor cost data, is rejected with
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> routine.executeRoutine(data.book, costData, costData, Map.of()));
  }
}
