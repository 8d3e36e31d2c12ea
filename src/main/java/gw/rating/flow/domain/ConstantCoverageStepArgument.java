/*
 * A rate table step argument whose value is a constant taken from its definition and emitted as
 * one parameter call in a rate query builder chain.
 */
package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class ConstantCoverageStepArgument extends RateTableStepArgument implements IGosuClassObject {

  final String _constantValue;

  static {
    Bootstrap.init();
  }

  public ConstantCoverageStepArgument(CalcStepDefinitionArgument argDefinition) {
    super(argDefinition);
    // A null definition leaves the constant null, which later produces a null parameter.
    this._constantValue = argDefinition == null ? null : argDefinition.getConstantValue();
  }

  @Override
  public String genRateQueryParam(int pos) {
    StringBuilder sb = new StringBuilder();
    if (_constantValue != null) {
      // The constant text is inserted as is, without quoting. For example, position 2 with
      // constant X gives ".withCoverageParam(2,X)", and no constant gives ".withParam(2,null)".
      sb.append(".withCoverageParam(").append(String.valueOf(pos)).append(",").append(_constantValue).append(")");
    } else {
      sb.append(".withParam(").append(String.valueOf(pos)).append(",null)");
    }
    return sb.toString();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
