/*
 * Holds a CalcStepDefinition's operands sorted by operand order. The sorted copy is built lazily
 * on the first call to getPrimaryOperand or getOrderedOperands. Every array add or remove clears
 * the cached copy, so the next read sorts again from the owner's current operands.
 */
package com.elnovio.pc.domain.rating.impl;

import com.elnovio.pl.system.entity.proxy.AbstractEditableRetireableBeanProxy;

import entity.CalcStepDefinition;
import entity.CalcStepDefinitionOperand;

import gw.entity.IArrayPropertyInfo;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Key;

import java.util.Arrays;
import java.util.Comparator;

public class CalcStepDefinitionImpl
  extends AbstractEditableRetireableBeanProxy
  implements CalcStepDefinitionInternalMethods
{
  public CalcStepDefinitionImpl( CalcStepDefinition owner )
  {
    super( owner );
  }

  @Override
  protected CalcStepDefinition getOwner()
  {
    return (CalcStepDefinition) super.getOwner();
  }

  /**
   * Shared zero-length result used when the step has no operands, so readers never get null from
   * getOrderedOperands.
   */
  private static final CalcStepDefinitionOperand[] EMPTY_OPERANDS_LIST = new CalcStepDefinitionOperand[0];
  private boolean _sorted = false;
  private CalcStepDefinitionOperand[] _sortedOperands = null;

  /**
   * Sorts a copy, so the owner's own operand array is never reordered. Arrays.sort on objects is
   * stable, so operands with equal orders keep their original relative order. For example, orders
   * 3, 1, 2 become 1, 2, 3.
   */
  private void sort()
  {
    CalcStepDefinition step = getOwner();
    CalcStepDefinitionOperand[] operands = step.getOperands();
    if( operands == null || operands.length == 0 )
    {
      _sorted = true;
      _sortedOperands = EMPTY_OPERANDS_LIST;
      return;
    }

    CalcStepDefinitionOperand[] sortedOperands = new CalcStepDefinitionOperand[ operands.length ];
    System.arraycopy( operands, 0, sortedOperands, 0, operands.length );
    Arrays.sort( sortedOperands, Comparator.comparingInt( CalcStepDefinitionOperand::getOperandOrder ) );

    _sorted = true;
    _sortedOperands = sortedOperands;
  }

  private boolean isSorted()
  {
    return _sorted;
  }

  @Override
  public CalcStepDefinitionOperand getPrimaryOperand()
  {
    if( !isSorted() )
    {
      sort();
    }
    // Returns null when there are no operands, otherwise the operand with the lowest operand
    // order.
    return _sortedOperands.length == 0 ? null : _sortedOperands[0];
  }

  @Override
  public CalcStepDefinitionOperand[] getOrderedOperands()
  {
    if( ! _sorted )
    {
      sort();
    }
    // Returns the cached array itself, so a caller that writes into it changes what later calls
    // see.
    return _sortedOperands;
  }

  @Override
  public boolean addArrayElement( IArrayPropertyInfo array, Bean element )
  {
    // The cache is cleared before delegating, so a later read re-sorts even if the element change
    // fails.
    _sorted = false;
    _sortedOperands = null;
    return super.addArrayElement( array, element );
  }

  @Override
  public boolean removeArrayElement( IArrayPropertyInfo array, Bean element )
  {
    _sorted = false;
    _sortedOperands = null;
    return super.removeArrayElement( array, element );
  }

  @Override
  public boolean removeArrayElement( IArrayPropertyInfo field, Key elementID )
  {
    _sorted = false;
    _sortedOperands = null;
    return super.removeArrayElement( field, elementID );
  }
}
