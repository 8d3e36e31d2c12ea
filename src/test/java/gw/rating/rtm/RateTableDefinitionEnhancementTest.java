/*
 * Tests RateTableDefinitionEnhancement on TERR definitions built with RatingTestData. The first
 * test covers column lists, factor column names, types and labels, match ops, free physical
 * columns, parameter sets and copies of a definition. The second builds a rate book with a table,
 * a row and a routine whose step operand is wired by hand to TERR. It then checks the lookups of
 * routines, tables and argument source sets that use the definition. Deleting a used definition
 * throws, while an unused one is deleted.
 */
package gw.rating.rtm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.testsupport.RatingTestData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanStore;

import entity.CalcRoutineDefinition;
import entity.CalcRoutineParameterSet;
import entity.CalcStepDefinition;
import entity.CalcStepDefinitionArgument;
import entity.CalcStepDefinitionOperand;
import entity.CalcStepDefinitionRateFactor;
import entity.RateBook;
import entity.RateTable;
import entity.RateTableColumn;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import gw.api.util.DisplayableException;
import gw.lang.reflect.TypeSystem;
import gw.rating.rtm.query.RateQueryParam;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import typekey.RateTableDataType;

class RateTableDefinitionEnhancementTest {
  /**
   * Column names, in the order the array holds them.
   */
  private static List<String> names(RateTableColumn[] columns) {
    return Arrays.stream(columns).map(RateTableColumn::getColumnName).toList();
  }

  @Test
  void describesColumnsAndCopiesTheDefinition() {
    TestData.fresh();
    RatingTestData data = new RatingTestData();
    RateTableDefinition def = data.definition("TERR", "PA");
    CalcRoutineParameterSet paramSet = new CalcRoutineParameterSet(data.bundle);
    paramSet.setCode("SET1");
    RateTableDefinitionEnhancement.setParameterSet(def, paramSet);

    // The parameters territory, limitLow and limitHigh are listed before the factor rate.
    assertEquals(List.of("territory", "limitLow", "limitHigh", "rate"), names(RateTableDefinitionEnhancement.getAllColumns(def)));
    // Factor rate is stored in physical column Decimal3.
    assertEquals("Decimal3", RateTableDefinitionEnhancement.getFactorPhysicalColumnName(def, "rate"));
    assertEquals(TypeSystem.get(BigDecimal.class), RateTableDefinitionEnhancement.getFactorIType(def, "rate"));
    assertEquals("RATE", RateTableDefinitionEnhancement.getFactorLabel(def, "rate"));
    // The match op is found by the name Range; its first sorted parameter is limitLow.
    RateTableMatchOp range = RateTableDefinitionEnhancement.getMatchOpFor(def, new RateQueryParam<>("Range", null));
    assertEquals("limitLow", range.sortedParams().get(0).getColumnName());
    // No decimal physical column is free for another column; String2 is free for a string one.
    assertEquals(List.of(), RateTableDefinitionEnhancement.availablePhysicalColumnsForDataType(def, RateTableDataType.TC_DECIMAL));
    assertEquals(List.of("String2"), RateTableDefinitionEnhancement.availablePhysicalColumnsForDataType(def, RateTableDataType.TC_STRING));
    assertSame(paramSet, RateTableDefinitionEnhancement.getParameterSet(def));
    // Argument source set SET1 has two sources.
    assertEquals(2, RateTableDefinitionEnhancement.getArgumentSourceSet(def, "SET1").getRateTableArgumentSources().length);

    // The copy has no table code, its factors point to the copy rather than to def, and its match
    // ops keep their argument sources.
    RateTableDefinition copy = RateTableDefinitionEnhancement.initializeCopy(def);
    assertNull(copy.getTableCode());
    assertSame(copy, copy.getFactors()[0].getTableDefinition());
    assertEquals(1, copy.getMatchOps()[0].getArgumentSources().length);
    // Once the copy has TERR as its code again, isEqual treats it as equal to def.
    copy.setTableCode("TERR");
    assertTrue(RateTableDefinitionEnhancement.isEqual(copy, def));
    // After the physical column names are reset, def is not import compatible with the copy.
    RateTableDefinitionEnhancement.resetPhysicalColumnNames(copy);
    assertEquals("", copy.getFactors()[0].getPhysicalColumnName());
    assertFalse(RateTableDefinitionEnhancement.isImportCompatibleWith(def, copy));
  }

  @Test
  void findsTheRoutinesTablesAndSetsUsingTheDefinitionAndRefusesToDeleteItWhileUsed() {
    TestData.fresh();
    RatingTestData data = new RatingTestData();
    RateTableDefinition def = data.definition("TERR", "PA");
    RateTableDefinition unused = data.definition("UNUSED", "PA");
    RateBook book = data.book("PA1", "PA", false);
    RateTable table = data.table(book, def);
    data.row(table, "North", "0", "100", "1.10");
    // The routine's step, operand, factor and argument are wired by hand: table TERR, set SET1,
    // factor rate and parameter territory.
    CalcRoutineDefinition routine = data.routine(book, "PA_Premium");
    CalcStepDefinition step = new CalcStepDefinition(data.bundle);
    step.setCalcRoutineDefinition(routine);
    CalcStepDefinitionOperand operand = new CalcStepDefinitionOperand(data.bundle);
    operand.setCalcStep(step);
    operand.setTableCode("TERR");
    operand.setArgumentSourceSetCode("SET1");
    CalcStepDefinitionRateFactor factor = new CalcStepDefinitionRateFactor(data.bundle);
    factor.setOperand(operand);
    factor.setColumnName("rate");
    CalcStepDefinitionArgument argument = new CalcStepDefinitionArgument(data.bundle);
    argument.setOperand(operand);
    argument.setParameter("territory");
    CalcRoutineParameterSet paramSet = new CalcRoutineParameterSet(data.bundle);
    paramSet.setCode("SET1");
    RateTableDefinitionEnhancement.setParameterSet(def, paramSet);
    data.commit();
    // Sorted parameters start with territory, then limitLow.
    RateTableColumn territory = RateTableDefinitionEnhancement.getSortedParameters(def)[0];
    RateTableColumn limitLow = RateTableDefinitionEnhancement.getSortedParameters(def)[1];
    RateTableColumn rate = def.getFactors()[0];

    assertTrue(RateTableDefinitionEnhancement.isUsedInPromotedRateBook(def));
    assertEquals(List.of(routine), RateTableDefinitionEnhancement.getRoutinesUsingFactor(def, rate));
    assertEquals(List.of(routine), RateTableDefinitionEnhancement.getRoutinesUsingParam(def, territory));
    // limitLow is not named by any routine argument, only territory is.
    assertFalse(RateTableDefinitionEnhancement.isParamUsedInAnyRateRoutine(def, limitLow));
    assertTrue(RateTableDefinitionEnhancement.isFactorUsedInPromotedRateTable(def, rate));
    assertEquals(List.of(table), RateTableDefinitionEnhancement.tablesUsingDefinition(def));
    assertEquals(Set.of("SET1"), RateTableDefinitionEnhancement.getArgumentSourceSetsUsedInPromotedRateBooks(def).stream()
        .map(set -> set.getCode()).collect(java.util.stream.Collectors.toSet()));
    assertFalse(RateTableDefinitionEnhancement.isUsedInPromotedRateBook(unused));

    // def is in use, so delete throws DisplayableException; unused is deleted, and its ID no
    // longer resolves in BeanStore.
    assertThrows(DisplayableException.class, () -> RateTableDefinitionEnhancement.delete(def));
    RateTableDefinitionEnhancement.delete(unused);
    assertNull(BeanStore.get(unused.getID()));
  }
}
