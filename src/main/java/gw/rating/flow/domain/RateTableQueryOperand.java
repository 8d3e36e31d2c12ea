package gw.rating.flow.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.math.BigDecimal;
import java.util.List;
import java.util.TreeSet;

import typekey.CalcStepOperatorType;

/**
 * Looks up the rate table with the given code in the routine's rate book: a rate query with each
 * argument, then the one factor asked for, or all of them as a multi-factor value.
 */
public class RateTableQueryOperand extends RateTableLookupOperand {

  public RateTableQueryOperand(String rateTableCode, CalcStepOperatorType operatorType, List<String> targetFactors,
                               List<RateTableStepArgument> args, int numLeft, int numRight, RateRoutineHighlightElement highlightElement) {
    super(rateTableCode, operatorType, targetFactors, args, numLeft, numRight);
    _highlightElement = highlightElement;
  }

  @Override
  protected void generateValue(GenerationContext context) {
    context.append("new gw.rating.flow.RateQuery(" + ParseUtil.getInScopeVariableKey("rateBook") + ", \"" + _tableCode + "\")");
    int index = 0;
    for (RateTableStepArgument arg : _args) {
      context.append(arg.genRateQueryParam(index++));
    }
    if (_targetFactors.size() == 1) {
      context.append(".getFactor(\"" + _targetFactors.iterator().next() + "\")");
    } else {
      context.append(".getFactors({" + String.join(", ", new TreeSet<>(_targetFactors).stream().map(f -> "\"" + f + "\"").toList()) + "})");
    }
  }

  /** A single factor is a decimal; several are a multi-factor value. */
  @Override
  public IType getDataType(GenerationContext context) {
    return _targetFactors.size() == 1 ? TypeSystem.get(BigDecimal.class) : TypeSystem.getByFullNameIfValid("gw.api.rating.MultiFactorVariable");
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
