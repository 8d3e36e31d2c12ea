// Stand-in for the platform's generated typekey class CalcStepOperatorCategory.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CalcStepOperatorCategory extends TypeKeyBase {
  public static final CalcStepOperatorCategory TC_ASSIGNMENT = new CalcStepOperatorCategory("assignment");
  public static final CalcStepOperatorCategory TC_MATHEMATICAL = new CalcStepOperatorCategory("mathematical");
  public static final CalcStepOperatorCategory TC_GROUPING = new CalcStepOperatorCategory("grouping");
  public static final CalcStepOperatorCategory TC_ROUNDING = new CalcStepOperatorCategory("rounding");
  public static final CalcStepOperatorCategory TC_LOGICAL = new CalcStepOperatorCategory("logical");
  public static final CalcStepOperatorCategory TC_COMPARISON = new CalcStepOperatorCategory("comparison");
  public static final CalcStepOperatorCategory TC_INCLUSION = new CalcStepOperatorCategory("inclusion");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<CalcStepOperatorCategory> TYPE = new TypeListRef<>(CalcStepOperatorCategory.class, FILTERS);

  private CalcStepOperatorCategory(String code) {
    super(code);
  }

  public static CalcStepOperatorCategory get(String code) {
    return get(CalcStepOperatorCategory.class, code);
  }

  public static CalcStepOperatorCategory getTypeKey(String code) {
    return get(CalcStepOperatorCategory.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's generated getTypeKeys(false) leaves
   * retired typekeys out of the list.
   */
  public static List<CalcStepOperatorCategory> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(CalcStepOperatorCategory.class);
  }
}
