package gw.rating.flow.domain;

import com.elnovio.rating.flow.domain.util.CalcRoutineCodeGenerator;

import entity.CalcStepDefinitionArgument;

import typekey.RateTableDataType;

/**
 * A rate-table argument given as a constant; a constant for a string column is quoted.
 */
public class ConstantStepArgument extends RateTableStepArgument {

  public ConstantStepArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
  }

  @Override
  public String genRateQueryParam(int index) {
    String value = getConstantValue();
    if (value != null && RateTableDataType.TC_STRING.equals(getDataType()) && !value.startsWith("\"")) {
      value = CalcRoutineCodeGenerator.quote(value);
    }
    return ".withParam(" + index + ", " + value + ")";
  }
}
