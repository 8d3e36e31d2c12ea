// Stand-in for the platform's generated typekey class CalcRoutineParamName.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CalcRoutineParamName extends TypeKeyBase {
  public static final CalcRoutineParamName TC_POLICYLINE = new CalcRoutineParamName("policyline");
  public static final CalcRoutineParamName TC_COSTDATA = new CalcRoutineParamName("costdata");
  public static final CalcRoutineParamName TC_COVERAGE = new CalcRoutineParamName("coverage");
  public static final CalcRoutineParamName TC_STATE = new CalcRoutineParamName("state");
  public static final CalcRoutineParamName TC_POLICYPERIOD = new CalcRoutineParamName("policyperiod");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<CalcRoutineParamName> TYPE = new TypeListRef<>(CalcRoutineParamName.class, FILTERS);

  private CalcRoutineParamName(String code) {
    super(code);
  }

  public static CalcRoutineParamName get(String code) {
    return get(CalcRoutineParamName.class, code);
  }

  public static CalcRoutineParamName getTypeKey(String code) {
    return get(CalcRoutineParamName.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<CalcRoutineParamName> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(CalcRoutineParamName.class);
  }
}
