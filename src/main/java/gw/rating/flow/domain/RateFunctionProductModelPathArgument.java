/*
 * Holds the in-scope value details of one rate function argument: the modifier flag, parameter
 * name, value type, value and coverage term code. These are copied from the argument definition
 * when the object is built, and generate passes them to generateCodeForInScope.
 */
package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

import manifold.internal.runtime.Bootstrap;

/**
 * Represents an argument to a rate function operand which refers to
 * an in-scope product model value.
 */
@SuppressWarnings("all")
public class RateFunctionProductModelPathArgument extends gw.rating.flow.domain.RateFunctionArgument implements gw.lang.reflect.gs.IGosuClassObject {

  /**
   * Null when the definition is null; generate then treats it as false.
   */
  java.lang.Boolean _isModifier;
  typekey.CalcRoutineParamName _inscopeParam;
  java.lang.String _inscopeParamType;
  java.lang.String _inscopeValue;
  java.lang.String _covtermCode;

  static {
    Bootstrap.init();
  }

  /**
   * Each value is read once here, so later changes to the definition do not reach the generated
   * code.
   */
  public RateFunctionProductModelPathArgument(CalcStepDefinitionArgument argDefinition) {
    super(argDefinition);
    this._isModifier = argDefinition == null ? null : argDefinition.isInScopeValueIsModifier();
    this._inscopeParam = argDefinition == null ? null : argDefinition.getInScopeParam();
    this._inscopeParamType = argDefinition == null ? null : argDefinition.getInScopeValueType();
    this._inscopeValue = argDefinition == null ? null : argDefinition.getInScopeValue();
    this._covtermCode = argDefinition == null ? null : argDefinition.getCovTermCode();
  }

  public java.lang.Boolean isIsModifier() {
    return this._isModifier;
  }

  public typekey.CalcRoutineParamName getInScopeParam() {
    return this._inscopeParam;
  }

  public java.lang.String getInScopeValueType() {
    return this._inscopeParamType;
  }

  public java.lang.String getInScopeValue() {
    return this._inscopeValue;
  }

  public java.lang.String getCovTermCode() {
    return this._covtermCode;
  }

  @Override
  public java.lang.String generate() {
    // The getters are used rather than the fields, so a subclass that overrides them changes the
    // generated text.
    return generateCodeForInScope(isIsModifier() == null ? false : isIsModifier(), getInScopeParam(), getInScopeValue(), getCovTermCode(), getInScopeValueType());
  }

  @Override
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
}
