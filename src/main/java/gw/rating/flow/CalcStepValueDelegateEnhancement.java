package gw.rating.flow;

import entity.CalcStepDefinition;
import entity.CalcStepDefinitionArgument;
import entity.CalcStepDefinitionOperand;
import entity.CalcStepValueDelegate;

import gw.entity.ITypeList;
import gw.entity.TypeKey;
import gw.lang.reflect.IType;
import gw.rating.flow.util.RateflowTypeUtils;

import java.util.Date;

import typekey.CalcStepOperandType;

/**
 * The value of a calc step operand or argument: its declared type, how the editor shows it, and
 * the typekey a typekey constant names.
 */
public class CalcStepValueDelegateEnhancement {

  private CalcStepValueDelegateEnhancement() {
  }

  /** The name of the value's type. */
  public static String getTypeDeclaration(CalcStepValueDelegate thiz) {
    return thiz.getInScopeValueType();
  }

  public static void setTypeDeclaration(CalcStepValueDelegate thiz, String typeName) {
    thiz.setInScopeValueType(typeName);
  }

  public static boolean isIsDate(CalcStepValueDelegate thiz) {
    IType type = RateflowTypeUtils.parseType(getTypeDeclaration(thiz));
    return type != null && Date.class.isAssignableFrom(type.getBackingClass());
  }

  /** True when the declared type is a typelist. */
  public static boolean isIsTypeKey(CalcStepValueDelegate thiz) {
    return typeList(thiz) != null;
  }

  /** The typekey a constant of a typelist type names by its code, else null. */
  public static TypeKey getTypekeyConstantValue(CalcStepValueDelegate thiz) {
    ITypeList typeList = typeList(thiz);
    if (typeList == null || thiz.getConstantValue() == null) {
      return null;
    }
    for (TypeKey key : typeList.getTypeKeys(false)) {
      if (key.getCode().equals(thiz.getConstantValue())) {
        return key;
      }
    }
    return null;
  }

  private static ITypeList typeList(CalcStepValueDelegate thiz) {
    String name = getTypeDeclaration(thiz);
    IType type = name == null ? null : RateflowTypeUtils.parseType(name.contains(".") ? name : "typekey." + name);
    if (type == null || !TypeKey.class.isAssignableFrom(type.getBackingClass())) {
      return null;
    }
    try {
      return (ITypeList) type.getBackingClass().getField("TYPE").get(null);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  /** The step the operand, or the argument's operand, belongs to. */
  public static CalcStepDefinition getStepDefinition(CalcStepValueDelegate thiz) {
    if (thiz instanceof CalcStepDefinitionOperand) {
      return ((CalcStepDefinitionOperand) thiz).getCalcStep();
    }
    CalcStepDefinitionOperand operand = thiz instanceof CalcStepDefinitionArgument ? ((CalcStepDefinitionArgument) thiz).getOperand() : null;
    return operand == null ? null : operand.getCalcStep();
  }

  /**
   * The value as the editor shows it: a constant (a typekey by its name), a variable with its
   * field, an in-scope parameter with its path.
   */
  public static String getStepValueDisplayName(CalcStepValueDelegate thiz) {
    CalcStepOperandType type = thiz.getOperandType();
    if (CalcStepOperandType.TC_LOCALVAR.equals(type) || CalcStepOperandType.TC_LOOPVAR.equals(type)) {
      return thiz.getVariableName() + (thiz.getVariableFieldName() == null ? "" : "." + thiz.getVariableFieldName());
    }
    if (CalcStepOperandType.TC_INSCOPE.equals(type)) {
      String root = thiz.getInScopeParam() == null ? null : thiz.getInScopeParam().getDisplayName();
      return thiz.getInScopeValue() == null || thiz.getInScopeValue().isEmpty() ? root : root + "." + thiz.getInScopeValue();
    }
    TypeKey key = getTypekeyConstantValue(thiz);
    return key != null ? key.getDisplayName() : thiz.getConstantValue();
  }

  /** Clears the value: constant, variable, in-scope parameter and path, and type. */
  public static void clearValueDelegateValues(CalcStepValueDelegate thiz) {
    thiz.setConstantValue(null);
    thiz.setVariableName(null);
    thiz.setVariableFieldName(null);
    thiz.setInScopeParam(null);
    thiz.setInScopeValue(null);
    thiz.setInScopeValueType(null);
  }
}
