/*
 * Numeric literal operand kept as source text. Its type is inferred by parsing the text as a Gosu
 * expression against one symbol table shared by all instances. Generation emits integer-typed text
 * unchanged and turns other values into BigDecimal literals with the "bd" suffix. The text can be
 * replaced through setValue after construction.
 */
package gw.rating.flow.domain;

import com.elnovio.pl.system.expression.GosuExpression;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.GosuShop;
import gw.lang.parser.ISymbolTable;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Objects;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

public class NumericConstantOperand extends CalcStepValueOperand implements IGosuClassObject
{

  static {
    Bootstrap.init();
  }

  String _constantValue;

  public NumericConstantOperand(String constValue, CalcStepOperatorType operator, int numberOfLeftParentheses, int numberOfRightParentheses, RateRoutineHighlightElement aHighlightElement)
  {
    super(operator, numberOfLeftParentheses, numberOfRightParentheses);
    _constantValue = constValue;
    _highlightElement = aHighlightElement;
  }

  public String getValue()
  {
    return _constantValue;
  }

  public void setValue(String s)
  {
    _constantValue = s;
  }

  protected void generateValue(GenerationContext context)
  {
    // Non-integer constants are emitted as BigDecimal literals
    IType type = getDataType(context);
    // Both boxed and primitive int count as integer.
    boolean isInteger = Objects.equals(type, TypeSystem.get(Integer.class)) || Objects.equals(type, TypeSystem.get(int.class));
    // "2" (int) stays "2", "1.5" becomes "1.5bd", and "1.5bd" is left as is; only the non-integer
    // branch trims, so " 3.0 " becomes "3.0bd".
    if (isInteger || getValue().endsWith("bd")) {
      context.append(getValue());
    }
    else {
      context.append(getValue().trim() + "bd");
    }
  }

  /**
   * Static, so every instance parses against the same table created at class load.
   */
  static ISymbolTable iSymbolTable = GosuShop.createSymbolTable();

  public IType getDataType(final GenerationContext context) {
    // Builds and types a new expression on every call, including once per generateValue.
    return new GosuExpression(getValue()).getType(iSymbolTable);
  }

  public CalcStepOperandType getOperandType()
  {
    return CalcStepOperandType.TC_CONSTANT;
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}
