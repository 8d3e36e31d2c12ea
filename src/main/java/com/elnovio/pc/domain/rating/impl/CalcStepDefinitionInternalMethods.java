/*
 * Internal accessors for a calc step's operands in operand order, led by the primary operand.
 */
package com.elnovio.pc.domain.rating.impl;

import entity.CalcStepDefinitionOperand;

public interface CalcStepDefinitionInternalMethods
{
  CalcStepDefinitionOperand getPrimaryOperand();
  CalcStepDefinitionOperand[] getOrderedOperands();
}
