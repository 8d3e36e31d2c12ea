/*
 * Generates the Gosu source of a rate routine and checks its text. The first test runs the base
 * premium routine from RoutineTestData through the simple, sequence and chain strategies. It
 * expects the same statements from each, with the strategies differing in how variables are
 * declared and whether the body is moved into private methods. The second test caps the code size
 * at 5 and drives the chain generator directly. It checks that a compound statement put into its
 * own method is followed by a call to the method holding the next statement.
 */
package com.elnovio.rating.flow.domain.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.testsupport.RoutineTestData;

import com.google.common.collect.ImmutableList;

import entity.CalcRoutineDefinition;

import gw.api.system.PCConfigParameters;
import gw.lang.GosuShop;

import gw.rating.flow.CalcRoutineDefinitionEnhancement;
import gw.rating.flow.domain.CommentStatement;
import gw.rating.flow.domain.CompoundStatement;
import gw.rating.flow.domain.ConstantOperand;
import gw.rating.flow.domain.GenerationContext;
import gw.rating.flow.domain.Statement;
import gw.rating.flow.domain.VoidFunctionStatement;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CalcRoutineCodeGeneratorTest {

  /**
   * Builds the generator for the definition's ordered steps, checks the class name it derives from
   * the routine, and returns the generated source. worksheets is passed through; the flag after it
   * is always false here.
   */
  private static String generate(CalcRoutineDefinition def, boolean worksheets, CalcRoutineCodeGeneratorFactory.CodegenStrategy strategy) {
    CalcRoutineCodeGenerator generator = CalcRoutineCodeGeneratorFactory.get(def, CalcRoutineDefinitionEnhancement.getOrderedSteps(def),
        null, worksheets, false, strategy);
    assertEquals("gw.rating.flow.domain.routines.pa.BasePremiumv1", generator.getClassName());
    // Gosu source is not compiled here: no class of the generated name is on the class path.
    assertNull(generator.getRoutine());
    return generator.getExpression();
  }

  /**
   * Checks each fragment on its own so a failure names the missing one and prints the whole
   * source. The supplier builds that message only on failure.
   */
  private static void assertHas(String source, String... parts) {
    for (String part : parts) {
      assertTrue(source.contains(part), () -> "missing <" + part + "> in\n" + source);
    }
  }

  @Test
  void generatesTheStatementsOfTheStepsWithEachStrategy() {
    RoutineTestData data = new RoutineTestData();
    CalcRoutineDefinition def = data.basePremium();
    data.rating.commit();
    // Fragments every strategy must produce whatever its method layout: package and class, the
    // execute signature, reading the policy line, the step comment, a rate table lookup times 1.5,
    // the if chain, the loop over vehicles, the surcharge call and the final standard amount.
    String[] statements = {
        "package gw.rating.flow.domain.routines.pa",
        "final class BasePremiumv1 implements com.elnovio.rating.flow.domain.routines.RateRoutine {",
        "override function execute(rateBook: entity.RateBook, costData: gw.plugin.rateflow.ICostDataWrapper, params: java.util.Map<typekey.CalcRoutineParamName, java.lang.Object>) {",
        "$policyline = params.get(CalcRoutineParamName.TC_POLICYLINE) as entity.PolicyLine",
        "/* Base premium */",
        "new gw.rating.flow.RateQuery($rateBook, \"TERR\").withParam(0, \"CA\").withParam(1, 100).getFactor(\"rate\") * 1.5bd",
        "if (_base > 100) {",
        "} else if (_base < 50) {",
        "} else {",
        "_surcharge = 0",
        "for (_l_vehicle in $policyline?.Vehicles index _l_vehicle_idx) {",
        "_gw_rating_flow_TestRatingFunctions.addSurcharge(_surcharge)",
        "$costdata.StandardAmount = _base + _surcharge"};

    String simple = generate(def, false, CalcRoutineCodeGeneratorFactory.CodegenStrategy.SIMPLE);
    assertHas(simple, statements);
    // Simple declares _base with its initializer on one line, and declares _surcharge just before
    // the if.
    assertHas(simple, "var _base: java.math.BigDecimal = ", "var _surcharge: java.lang.Integer\n    if (");
    assertTrue(simple.startsWith("// Rate routine BasePremium v1 (PA)"), simple);

    String sequence = generate(def, false, CalcRoutineCodeGeneratorFactory.CodegenStrategy.SEQUENCE);
    assertHas(sequence, statements);
    // Sequence declares _base without an initializer and moves statements into _method1, which
    // execute calls with indentation.
    assertHas(sequence, "var _base: java.math.BigDecimal\n", "private function _method1() {", "  _method1()\n");

    String chain = generate(def, false, CalcRoutineCodeGeneratorFactory.CodegenStrategy.CHAIN);
    assertHas(chain, statements);
    // Chain keeps a list of LoopData and also calls _method1.
    assertHas(chain, "var _loops = new java.util.ArrayList<com.elnovio.rating.flow.domain.routines.LoopData>()", "_method1()");
  }

  @Test
  void chainsOnToTheStatementsAfterASplitCompound() {
    RoutineTestData data = new RoutineTestData();
    CalcRoutineDefinition def = data.routine("Chained", 1);
    // The finally block resets the size limit so later tests see its default.
    PCConfigParameters.MaxRateRoutineCodeSize.setValue(5);
    try {
      CalcRoutineMethodChainCodeGenerator chain = (CalcRoutineMethodChainCodeGenerator) CalcRoutineCodeGeneratorFactory.get(def, List.of(), null,
          false, false, CalcRoutineCodeGeneratorFactory.CodegenStrategy.CHAIN);
      // The context collects the generated text that is read back below.
      GenerationContext context = new GenerationContext(null, GosuShop.createSymbolTable(true), GosuShop.createTypeUsesMap(new ArrayList<>()), 1, "PA", false);
      List<Statement> inner = new ArrayList<>();
      for (int i = 0; i < 4; i++) {
        inner.add(new VoidFunctionStatement(new ConstantOperand("f" + i + "()", null)));
      }
      // The count is set so the compound's method is _method1; its calls then go to _method2, and
      // the comment after it to _method3.
      chain._methodCount = 1;
      chain.generate(context, List.of(new CompoundStatement(ImmutableList.copyOf(inner)), new CommentStatement("after")), 0, 1);
      String code = context.getGeneratedCode();
      // The compound's method and then the method of the statement after it are both called.
      assertTrue(code.contains("private function _method1() { \n\n_method2()\n_method3()\n}"), code);
      assertTrue(code.contains("private function _method3() { \n/* after */"), code);
    } finally {
      PCConfigParameters.MaxRateRoutineCodeSize.reset();
    }
  }
}
