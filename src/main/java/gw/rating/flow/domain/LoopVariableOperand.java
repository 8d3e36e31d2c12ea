/*
 * Operand for the current element of a loop, optionally navigated into a dotted field path. Its
 * key comes from ParseUtil.getLoopVariableKey on the variable name. Generated references use
 * null-safe "?." steps, while display names use plain dots. The declared type is parsed from the
 * type name once at construction. The variable's own type is looked up in the generation context's
 * variable map, where the enclosing loop registers it.
 */
package gw.rating.flow.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.util.RateflowTypeUtils;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

public class LoopVariableOperand extends CalcStepValueOperand implements CalcStepVariable, IGosuClassObject
{

  static {
    Bootstrap.init();
  }

  final String _varName;
  final String _varFieldName;
  final String _varTypeName;
  final IType _varType;

  public LoopVariableOperand(String varName, String varFieldName, String varTypeName)
  {
    // Defaults to the store operator, no parentheses and no highlight element.
    this(varName, varFieldName, varTypeName, CalcStepOperatorType.TC_STORE, 0, 0, null);
  }

  public LoopVariableOperand(String varName, String varFieldName, String varTypeName, CalcStepOperatorType operator, int numberOfLeftParentheses, int numberOfRightParentheses, RateRoutineHighlightElement aHighlightElement)
  {
    super(operator, numberOfLeftParentheses, numberOfRightParentheses);
    _varName = varName;
    _varFieldName = varFieldName;
    _varTypeName = varTypeName;
    // Parsed once here; getReferenceType and getDataType reuse this value instead of reparsing.
    _varType = RateflowTypeUtils.parseType(_varTypeName);
    _highlightElement = aHighlightElement;
  }

  public String getVariableName()
  {
    return _varName;
  }

  public String getVariableFieldName()
  {
    return _varFieldName;
  }

  public String getReferenceTypeName()
  {
    return _varTypeName;
  }

  public IType getReferenceType()
  {
    return _varType;
  }

  @Override
  public String getVariableKey()
  {
    return ParseUtil.getLoopVariableKey(_varName);
  }

  @Override
  public String getVariableReference()
  {
    // Key k with field path "a.b" gives "k?.a?.b"; a null or contentless path gives just "k". The
    // dot is escaped because replaceAll takes a regular expression.
    return getVariableKey() + (_varFieldName != null && CoreStringEnhancement.isHasContent(_varFieldName) ? "?." + _varFieldName.replaceAll("\\.", "?.") : "");
  }

  /**
   * Allows for a readable name in the to the UI
   * @return The human readable name of the variable
   */
  public String getDisplayName()
  {
    // Variable item with field path "a.b" displays as "item.a.b".
    return getVariableName() + (_varFieldName != null && CoreStringEnhancement.isHasContent(_varFieldName) ? "." + _varFieldName : "");
  }

  @Override
  public String getVariableTypeName(GenerationContext context)
  {
    IType type = getVariableType(context);
    return type == null ? null : type.getName();
  }

  @Override
  public IType getVariableType(GenerationContext context)
  {
    // Returns null when the key is not in the map, such as outside generation of the enclosing
    // loop body.
    return (IType) context.getVarMap().get(getVariableKey());
  }

  @Override
  public Type getTypeOfVariable()
  {
    return Type.Loop;
  }

  @Override
  public CalcStepOperandType getOperandType()
  {
    return CalcStepOperandType.TC_LOOPVAR;
  }

  public void generateValue(final GenerationContext context)
  {
    context.append(getVariableReference());
  }

  public IType getDataType(final GenerationContext context)
  {
    // With a field path, the type parsed from the declared type name is returned; without one, the
    // loop variable's type registered in the variable map is returned.
    IType type = _varFieldName == null || !CoreStringEnhancement.isHasContent(_varFieldName) ? getVariableType(context) : _varType;
    return type;
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}
