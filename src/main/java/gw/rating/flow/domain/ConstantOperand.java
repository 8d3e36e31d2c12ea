/*
 * A value operand that holds a constant as source text, emits that text unchanged and reports its
 * type by parsing the text as a Gosu expression. setValue can replace the text after construction,
 * which changes both the generated code and the reported type.
 */
package gw.rating.flow.domain;

import com.elnovio.pl.system.expression.GosuExpression;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.GosuShop;
import gw.lang.parser.ISymbolTable;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

public class ConstantOperand extends CalcStepValueOperand implements IGosuClassObject {

  String _constantValue;

  static {
    Bootstrap.init();
  }

  public ConstantOperand(String constValue, CalcStepOperatorType aOpType) {
    this(constValue, aOpType, 0, 0);
  }

  public ConstantOperand(String constValue, CalcStepOperatorType aOpType, int dt_beg, int dt_end) {
    this(constValue, aOpType, dt_beg, dt_end, null);
  }

  public ConstantOperand(String constValue,
                         CalcStepOperatorType aOpType,
                         int dt_beg,
                         int dt_end,
                         RateRoutineHighlightElement aHighlightElement) {
    super(aOpType, dt_beg, dt_end);
    this._constantValue = constValue;
    this._highlightElement = aHighlightElement;
  }

  public String getValue() {
    return this._constantValue;
  }

  public void setValue(String s) {
    _constantValue = s;
  }

  @Override
  public CalcStepOperandType getOperandType() {
    return CalcStepOperandType.TC_CONSTANT;
  }

  @Override
  protected void generateValue(GenerationContext context) {
    // The text is appended as is, so a constant meant as a string literal must carry its own
    // quotes.
    context.append(_constantValue);
  }

  @Override
  public IType getDataType(GenerationContext context) {
    // The type is inferred on every call from the current text, parsed against the shared symbol
    // table.
    return new GosuExpression(_constantValue).getType(ConstantOperand.iSymbolTable);
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * One symbol table is created when the class loads and is shared by every instance for type
   * inference.
   */
  static ISymbolTable iSymbolTable = GosuShop.createSymbolTable();
}
