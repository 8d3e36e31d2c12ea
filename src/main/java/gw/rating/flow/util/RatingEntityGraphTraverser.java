package gw.rating.flow.util;

import entity.CalcRoutineParameter;
import entity.CalcRoutineParameterSet;

import gw.lang.reflect.IType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the routine editor can reach from a parameter set, worked out once per set and cached: the
 * type of each parameter, and the parameters a step may store into.
 */
public class RatingEntityGraphTraverser {
  private static final Map<String, Map<String, IType>> TYPES_BY_SET = new ConcurrentHashMap<>();
  private static final Map<String, List<String>> WRITABLE_BY_SET = new ConcurrentHashMap<>();

  private RatingEntityGraphTraverser() {
  }

  /** The type of each parameter of the set, by parameter code. */
  public static Map<String, IType> initializeMapFromParameterSet(CalcRoutineParameterSet set) {
    return TYPES_BY_SET.computeIfAbsent(set.getCode(), code -> {
      Map<String, IType> types = new LinkedHashMap<>();
      for (CalcRoutineParameter param : set.getParameters()) {
        types.put(param.getCode().getCode(), RateflowTypeUtils.parseType(param.getParamType()));
      }
      return types;
    });
  }

  /** The codes of the set's parameters a step may store into. */
  public static List<String> getWritableTargetElements(CalcRoutineParameterSet set) {
    return WRITABLE_BY_SET.computeIfAbsent(set.getCode(), code -> {
      List<String> writable = new ArrayList<>();
      for (CalcRoutineParameter param : set.getParameters()) {
        if (param.isWritable()) {
          writable.add(param.getCode().getCode());
        }
      }
      return writable;
    });
  }
}
