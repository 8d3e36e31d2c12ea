/*
 * Builds three routines: one reads a local that nothing stores, one has rate table lookups against
 * a missing table and against unknown columns, and one is valid. Each is passed to
 * CalcRoutine.create together with its own validation context. Every problem becomes an error
 * message, a display key with its arguments, paired by position with the operand bean it concerns.
 * The valid routine still ends with one error, which create records against the routine definition
 * itself when no class for it can be loaded.
 */
package gw.rating.flow.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elnovio.pc.testsupport.RoutineTestData;

import entity.CalcRoutineDefinition;
import entity.CalcStepDefinition;
import entity.CalcStepDefinitionOperand;
import entity.KeyableBean;

import gw.validation.PCValidationContext;

import java.util.List;

import org.junit.jupiter.api.Test;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;
import typekey.CalcStepType;
import typekey.ValidationLevel;

class CalcRoutineValidationTest {

  @Test
  void recordsTheGeneratorsProblemsOnTheOperandsAndReportsThatNoClassCanBeMade() {
    RoutineTestData data = new RoutineTestData();
    CalcRoutineDefinition reads = data.routine("Reads", 1);
    // A read of local undefinedVar, which no step in the routine stores.
    CalcStepDefinitionOperand undefined = data.local("undefinedVar", CalcStepOperatorType.TC_STORE);
    data.step(reads, CalcStepType.TC_ASSIGNMENT, "x", undefined);
    CalcRoutineDefinition checks = data.routine("Checks", 1);
    CalcStepDefinitionOperand missingTable = data.operand(CalcStepOperandType.TC_RATETABLE, CalcStepOperatorType.TC_STORE);
    missingTable.setTableCode("NOPE");
    // Factor rate is asked of table NOPE; only the missing table is reported for this operand, not
    // the factor.
    data.factor(missingTable, "rate");
    data.step(checks, CalcStepType.TC_ASSIGNMENT, "y", missingTable);
    CalcStepDefinitionOperand missingColumns = data.operand(CalcStepOperandType.TC_RATETABLE, CalcStepOperatorType.TC_STORE);
    missingColumns.setTableCode("TERR");
    // TERR exists, but factor noFactor and parameter noParam do not; each gives its own
    // UnknownColumn error against this operand, which is why it appears twice in the error beans.
    data.factor(missingColumns, "noFactor");
    data.argument(missingColumns, "noParam", "1");
    data.step(checks, CalcStepType.TC_ASSIGNMENT, "z", missingColumns);
    CalcRoutineDefinition valid = data.routine("Valid", 1);
    // The step is kept so that the routine's steps can be checked as unchanged once create has
    // failed.
    CalcStepDefinition step = data.step(valid, CalcStepType.TC_ASSIGNMENT, "x", data.constant("1", CalcStepOperatorType.TC_STORE));
    data.rating.commit();

    PCValidationContext context = new PCValidationContext(ValidationLevel.TC_DEFAULT);
    CalcRoutine.create(checks, context);
    assertEquals(List.of(
        "Validation.Rating.RateRoutineDefinition.RateTable.Missing NOPE",
        "Validation.Rating.RateRoutineDefinition.RateTable.UnknownColumn TERR noFactor",
        "Validation.Rating.RateRoutineDefinition.RateTable.UnknownColumn TERR noParam"), List.of(context.getResult().getErrorMessages()));
    // Error beans line up with the messages one to one, in the same order.
    assertEquals(List.<KeyableBean>of(missingTable, missingColumns, missingColumns), context.getResult().getErrorBeans());

    PCValidationContext readsContext = new PCValidationContext(ValidationLevel.TC_DEFAULT);
    CalcRoutine.create(reads, readsContext);
    assertEquals(List.of("Validation.Rating.RateRoutineDefinition.Variable.Unknown undefinedVar"), List.of(readsContext.getResult().getErrorMessages()));
    assertEquals(List.<KeyableBean>of(undefined), readsContext.getResult().getErrorBeans());

    // Gosu source is not compiled here, so a valid routine has no class unless one is on the class path.
    PCValidationContext validContext = new PCValidationContext(ValidationLevel.TC_DEFAULT);
    CalcRoutine.create(valid, validContext);
    assertEquals(List.<KeyableBean>of(valid), validContext.getResult().getErrorBeans());
    String message = validContext.getResult().getErrorMessages()[0];
    // Only the text before ".gen" is compared; the rest of the generated class name is left out of
    // the check.
    assertEquals("Unable to construct rate routine for definition Valid v1 with class 'gw.rating.flow.domain.routines.pa", message.substring(0, message.indexOf(".gen")));
    assertEquals(step, valid.getSteps()[0]);
  }
}
