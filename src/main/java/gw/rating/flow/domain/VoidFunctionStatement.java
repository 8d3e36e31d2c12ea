/*
 * A statement wrapping one function-call operand whose result is not assigned. Generation brackets
 * the operand's code between beginCodeGen and endCodeGen, and the returned positions are stored as
 * the statement's start and end. Any parse issue is attributed to the wrapped operand.
 */
package gw.rating.flow.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.IParseIssue;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

/**
 * Represents a function call that does not appear as the right hand side of an assignment statement.
 */
public class VoidFunctionStatement extends Statement implements IGosuClassObject {
  CalcStepOperand _operand;
  final int _codeSize;

  static {
    Bootstrap.init();
  }

  public VoidFunctionStatement(CalcStepOperand functionOperand) {
    this(functionOperand, null);
  }
  
  
  public VoidFunctionStatement(CalcStepOperand functionOperand, RateRoutineHighlightElement highlightElement) {
    _operand = functionOperand;
    _highlightElement = highlightElement;
    // The operand is dereferenced here, so it must be non-null. An operand of size 2 gives a
    // statement size of 3.
    _codeSize = 1 + _operand.getCodeSize();
  }
  
  
  public CalcStepOperand getOperand() {
    return _operand;
  }
  
  
  @Override
  public int getCodeSize() {
    return _codeSize;
  }
  
  
  @Override
  public void generate(GenerationContext context) {
    // The begin mark must be taken before the operand writes its code, and the end mark after it.
    // That ordering makes the stored pair span exactly the operand's output.
    _start = context.beginCodeGen();
    getOperand().generate(context);
    _end = context.endCodeGen();
  }
  
  
  @Override
  public CalcStepOperand getOffendingOperand(IParseIssue issue) {
    // Returns the wrapped operand for every issue, since it is the statement's only operand.
    return getOperand();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  
}
