package gw.rating.flow;

import entity.CalcRoutineParameter;
import entity.CalcRoutineParameterSet;

import gw.api.locale.DisplayKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import typekey.CalcRoutineParamName;

/**
 * The parameters a routine of a parameter set is run with.
 */
public class CalcRoutineParameterSetEnhancement {

  private CalcRoutineParameterSetEnhancement() {
  }

  /**
   * Checks the parameters against the set: every parameter of the set must be given, nothing else
   * may be, and a given value must be of the parameter's type.
   *
   * @throws IllegalArgumentException naming what is missing, extra or of the wrong type
   */
  public static void validateParamMap(CalcRoutineParameterSet set, Map<CalcRoutineParamName, Object> params) {
    List<String> problems = new ArrayList<>();
    CalcRoutineParameter[] parameters = set == null ? new CalcRoutineParameter[0] : set.getParameters();
    List<CalcRoutineParamName> codes = new ArrayList<>();
    for (CalcRoutineParameter parameter : parameters) {
      codes.add(parameter.getCode());
      if (!params.containsKey(parameter.getCode())) {
        problems.add(DisplayKey.get("Rating.Error.MissingParameter", parameter.getCode()));
        continue;
      }
      Object value = params.get(parameter.getCode());
      Class<?> type = parameterClass(parameter);
      if (value != null && type != null && !type.isInstance(value)) {
        problems.add(DisplayKey.get("Rating.Error.ParameterOfWrongType", parameter.getCode(), parameter.getParamType()));
      }
    }
    for (CalcRoutineParamName given : params.keySet()) {
      if (!codes.contains(given)) {
        problems.add(DisplayKey.get("Rating.Error.ExtraParameter", given));
      }
    }
    if (!problems.isEmpty()) {
      throw new IllegalArgumentException(String.join("\n", problems));
    }
  }

  private static Class<?> parameterClass(CalcRoutineParameter parameter) {
    try {
      return parameter.getParamType() == null ? null : Class.forName(parameter.getParamType());
    } catch (ClassNotFoundException e) {
      return null;
    }
  }
}
