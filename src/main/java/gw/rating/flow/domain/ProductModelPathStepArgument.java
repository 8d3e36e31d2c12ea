/*
 * Rate table override argument that also records whether its in-scope value is a modifier. It
 * renders itself as a ".withParam(index, value)" call for a rate query, with the value code built
 * from the inherited in-scope settings.
 */
package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class ProductModelPathStepArgument extends RateTableOverrideArgument implements IGosuClassObject
{

  static {
    Bootstrap.init();
  }

  Boolean _isModifier;

  public ProductModelPathStepArgument(CalcStepDefinitionArgument argDefinition)
  {
    super(argDefinition);
    // A null definition leaves the flag null rather than false.
    _isModifier = argDefinition == null ? null : argDefinition.isInScopeValueIsModifier();
  }

  public Boolean isIsModifier()
  {
    return _isModifier;
  }

  public String genRateQueryParam(int argIndex)
  {
    // A null modifier flag is treated as false; argIndex 2 yields ".withParam(2, " followed by the
    // in-scope code and ")".
    return ".withParam(" + argIndex + ", " +
      generateCodeForInScope(
        isIsModifier() == null ? false : isIsModifier(),
        getInScopeParam(),
        getInScopeValue(),
        getCovTermCode(),
        getInScopeValueType()) +
      ")";
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}
