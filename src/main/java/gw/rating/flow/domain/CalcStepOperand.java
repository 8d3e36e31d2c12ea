/*
 * Base for one operand in a calculation-step expression, tracking its operator, its surrounding
 * parentheses and its highlight element. generate asks the context for a start position, writes
 * the left parentheses, lets the subclass write its own code, writes the right parentheses, and
 * then records the end position. Subclasses supply the code, the data type and the operand type.
 */
package gw.rating.flow.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.util.Pair;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

public abstract class CalcStepOperand implements IGosuClassObject {
  protected CalcStepOperatorType _opType;
  protected int _numberOfLeftParentheses;
  protected int _numberOfRightParentheses;
  protected RateRoutineHighlightElement _highlightElement;
  /**
   * Null until generate has run; afterwards it holds the position the context reported when
   * generation began.
   */
  protected Pair<Integer, Integer> _start;
  protected Pair<Integer, Integer> _end;

  static {
    Bootstrap.init();
  }

  public CalcStepOperand(CalcStepOperatorType operatorType, int numberOfLeftParentheses, int numberOfRightParentheses) {
    this._opType = operatorType;
    this._numberOfLeftParentheses = numberOfLeftParentheses;
    this._numberOfRightParentheses = numberOfRightParentheses;
  }

  public CalcStepOperatorType getOperatorType() {
    return this._opType;
  }

  public int getLeftParenthesis() {
    return this._numberOfLeftParentheses;
  }

  public int getRightParenthesis() {
    return this._numberOfRightParentheses;
  }

  public RateRoutineHighlightElement getHighlightElement() {
    return this._highlightElement;
  }

  public Pair<Integer, Integer> getStart() {
    return this._start;
  }

  public Pair<Integer, Integer> getEnd() {
    return this._end;
  }

  /**
   * Defaults to one unit of generated code; subclasses may override it.
   */
  public int getCodeSize() {
    return 1;
  }

  public abstract IType getDataType(GenerationContext context);

  public abstract CalcStepOperandType getOperandType();

  /**
   * Final so every operand keeps its parentheses inside its recorded span; with two left, one
   * right and code "x" it writes "((x)", and start and end enclose all four characters.
   */
  public final void generate(GenerationContext context) {
    this._start = context.beginCodeGen();
    context.append(CoreStringEnhancement.repeat("(", this._numberOfLeftParentheses));
    this.generateCode(context);
    context.append(CoreStringEnhancement.repeat(")", this._numberOfRightParentheses));
    this._end = context.endCodeGen();
  }

  public abstract void generateCode(GenerationContext context);

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
