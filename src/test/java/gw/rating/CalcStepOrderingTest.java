/*
 * Checks the ordering helpers for rating calculation steps and their operands. Steps sort by their
 * sort order, the primary operand is the one with the lowest operand order, and the ordered
 * operands reflect an operand added later. It also checks that loading the Operands arrays of
 * several steps returns the operands of all of them.
 */
package gw.rating;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.elnovio.pc.testsupport.TestData;

import entity.CalcStepDefinition;
import entity.CalcStepDefinitionOperand;
import entity.KeyableBean;

import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

import java.util.List;

import org.junit.jupiter.api.Test;

class CalcStepOrderingTest {
  /**
   * Every step and operand the test creates is added to this one bundle.
   */
  private final Bundle bundle = Transaction.newBundle();

  /**
   * Creates a step with the given sort order and adds one operand for each order, in the order
   * given.
   */
  private CalcStepDefinition step(int sortOrder, int... operandOrders) {
    CalcStepDefinition step = new CalcStepDefinition(bundle);
    step.setSortOrder(sortOrder);
    for (int order : operandOrders) {
      CalcStepDefinitionOperand operand = new CalcStepDefinitionOperand(bundle);
      operand.setOperandOrder(order);
      step.addToOperands(operand);
    }
    return step;
  }

  @Test
  void ordersStepsAndOperandsAndLoadsTheOperandsOfAllSteps() {
    TestData.fresh();
    CalcStepDefinition second = step(2, 3, 1);
    CalcStepDefinition first = step(1, 2);
    // The input array lists the second step first, yet the result is sorted by sort order.
    assertEquals(List.of(first, second), CalcStepDefinitionArrayEnhancement.getOrderedByStepSortOrder(new CalcStepDefinition[] {second, first}));
    // Of the operand orders 3 and 1, the primary operand is the one with order 1.
    assertEquals(1, second.getPrimaryOperand().getOperandOrder());

    CalcStepDefinitionOperand zero = new CalcStepDefinitionOperand(bundle);
    zero.setOperandOrder(0);
    // An operand added later with order 0 moves to the front of the ordered operands.
    second.addToOperands(zero);
    assertSame(zero, second.getOrderedOperands()[0]);

    LazyTypeResolver step = new LazyTypeResolver(() -> TypeSystem.get(CalcStepDefinition.class));
    LazyTypeResolver operand = new LazyTypeResolver(() -> TypeSystem.get(CalcStepDefinitionOperand.class));
    // The first step has one operand and the second now has three (orders 3, 1 and 0), which gives
    // 4 in total.
    List<KeyableBean> operands = RatingValidationUtil.loadArrays(step, operand, List.of(first, second), "Operands");
    assertEquals(4, operands.size());
  }
}
