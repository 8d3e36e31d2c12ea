/*
 * Checks the editing helpers for rate routine definitions, steps and operands against rating data
 * built by RoutineTestData. A single test commits the base premium routine and a routine named
 * Broken. Broken has one step whose rate table operand names table code NOPE, which no definition
 * has. The test then asserts, in order, the routine-level, step-level and operand-level
 * enhancement results, the rate function sources for each line and the display of a parameter.
 * Expected messages are a display key followed by its arguments, separated by spaces.
 */
package gw.rating.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.testsupport.RoutineTestData;

import entity.CalcRoutineDefinition;
import entity.CalcStepDefinition;
import entity.CalcStepDefinitionOperand;

import gw.api.util.DisplayableException;
import gw.lang.reflect.TypeSystem;
import gw.rating.flow.util.CopyVersionType;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;
import typekey.CalcStepType;

class RoutineEditorTest {

  @Test
  void editsRoutinesStepsAndOperands() {
    RoutineTestData data = new RoutineTestData();
    CalcRoutineDefinition def = data.basePremium();
    CalcRoutineDefinition broken = data.routine("Broken", 1);
    // A rate table operand for table NOPE, so that the Broken routine fails pre-display validation
    // and missingRateTable has a table to report.
    CalcStepDefinitionOperand missing = data.operand(CalcStepOperandType.TC_RATETABLE, CalcStepOperatorType.TC_STORE);
    missing.setTableCode("NOPE");
    data.step(broken, CalcStepType.TC_ASSIGNMENT, "x", missing);
    // Committed so that both routines and the broken step are in the rating data before the
    // enhancements are queried.
    data.rating.commit();
    // Stored step order; indices 1, 3 and 13 below pick the table lookup, the if step and the cost
    // data store out of this list.
    List<CalcStepDefinition> steps = CalcRoutineDefinitionEnhancement.getOrderedSteps(def);

    // Routine: indent levels, tables of the line, versions, books, copies, checks before display.
    assertEquals(List.of(0, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0),
        steps.stream().map(CalcRoutineDefinitionEnhancement.getStepIndentLevels(def)::get).toList());
    // TERR is the only table available to the routine's line.
    assertEquals(List.of("TERR"), CalcRoutineDefinitionEnhancement.availableTables(def).stream().map(t -> t.getTableCode()).toList());
    assertTrue(CalcRoutineDefinitionEnhancement.isLatestVersion(def));
    assertTrue(CalcRoutineDefinitionEnhancement.isIncludedInPromotedRateBook(def));
    // canDelete refuses by throwing DisplayableException rather than returning false; the routine
    // is in a promoted rate book, as asserted just above.
    assertThrows(DisplayableException.class, () -> CalcRoutineDefinitionEnhancement.canDelete(def));
    assertFalse(CalcRoutineDefinitionEnhancement.canEditIdentifyingFields(def));
    // Same code and version as the base premium routine, so canSave rejects it as a duplicate.
    CalcRoutineDefinition clash = data.routine("BasePremium", 1);
    assertFalse(CalcRoutineDefinitionEnhancement.canSave(clash));
    // Raising the clashing routine to version 2 and committing it means def, at version 1, is no
    // longer the latest and now has other versions.
    clash.setVersion(2);
    data.rating.commit();
    assertFalse(CalcRoutineDefinitionEnhancement.isLatestVersion(def));
    assertTrue(CalcRoutineDefinitionEnhancement.hasOtherVersions(def));
    assertEquals(List.of("Validation.Rating.RateRoutineDefinition.RateTable.Missing NOPE"),
        List.of(CalcRoutineDefinitionEnhancement.performPreDisplayValidation(broken)));
    // A VERSION copy gets version 2 here, one above def's version 1, and keeps the code.
    CalcRoutineDefinition version = CalcRoutineDefinitionEnhancement.initializeCopy(def, CopyVersionType.VERSION);
    assertEquals(2, version.getVersion());
    // A COPY prefixes the code with the copy-prefix key and starts again at version 1.
    CalcRoutineDefinition copy = CalcRoutineDefinitionEnhancement.initializeCopy(def, CopyVersionType.COPY);
    assertEquals("Web.Rating.RateRoutines.CopyPrefix BasePremium", copy.getCode());
    assertEquals(1, copy.getVersion());

    // Steps: store target label, the variables earlier steps store, a step turned into a comment.
    CalcStepDefinition costDataStore = steps.get(13);
    // The store target is shown as the label key, then the cost data name, then the field stored.
    assertEquals("Web.Rating.Flow.CalcRoutine.CostDataStoreLabel costdata StandardAmount",
        CalcStepDefinitionEnhancement.getStoreLocationForDisplay(costDataStore));
    // Names of the variables that steps before this one store, read from LocalVariable.
    assertEquals(List.of("base", "surcharge", "vehicle"),
        CalcStepDefinitionEnhancement.getAllExistingVariableNames(costDataStore, false).stream().map(LocalVariable::getName).toList());
    // A multiply operator maps to the CONTINUE step type.
    assertEquals(CalcStepType.TC_CONTINUE, CalcStepDefinitionEnhancement.getStepTypeFromOperatorType(CalcStepOperatorType.TC_MULTIPLY));

    // Operands: the if's condition pairs, its text, types, comparability and the lookup's table.
    CalcStepDefinition ifStep = steps.get(3);
    // The if step's primary operand holds one condition pair, whose text is "base > 100".
    assertEquals(1, CalcStepDefinitionOperandEnhancement.getConditionalSubOperands(ifStep.getPrimaryOperand()).size());
    assertEquals("base > 100", CalcStepDefinitionOperandEnhancement.getConditionalExpression(ifStep.getPrimaryOperand()));
    assertEquals("TERR", CalcStepDefinitionOperandEnhancement.getRateTableDefinition(steps.get(1).getPrimaryOperand()).getTableCode());
    // BigDecimal and Integer count as comparable; BigDecimal and String do not.
    assertTrue(CalcStepDefinitionOperandEnhancement.isComparable(TypeSystem.get(BigDecimal.class), TypeSystem.get(Integer.class)));
    assertFalse(CalcStepDefinitionOperandEnhancement.isComparable(TypeSystem.get(BigDecimal.class), TypeSystem.get(String.class)));
    // missingRateTable uses the MissingTable key, which is not the RateTable.Missing key that
    // pre-display validation gives for the same operand.
    assertEquals("Validation.Rating.RateRoutineDefinition.MissingTable NOPE", CalcStepDefinitionOperandEnhancement.missingRateTable(missing));

    // Rate functions of the line, and the parameters shown for the set.
    assertSame(TestRatingFunctions.class, RatingFunctionSource.getFunctionSourcesForLine("PA").get(0).getClass());
    assertEquals(List.of(), RatingFunctionSource.getFunctionSourcesForLine("WC"));
    // The set's second parameter is displayed as its name followed by its type in parentheses.
    assertEquals("costdata (gw.plugin.rateflow.CostDataBase)",
        CalcRoutineParameterEnhancement.getParameterWarningDisplay(data.paramSet.getParameters()[1]));
  }
}
