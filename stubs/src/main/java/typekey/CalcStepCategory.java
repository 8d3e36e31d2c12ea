// Stand-in for the platform's generated typekey class CalcStepCategory.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CalcStepCategory extends TypeKeyBase {
  public static final CalcStepCategory TC_ASSIGNMENT = new CalcStepCategory("assignment");
  public static final CalcStepCategory TC_FLOWCONTROL = new CalcStepCategory("flowcontrol");
  public static final CalcStepCategory TC_OTHER = new CalcStepCategory("other");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<CalcStepCategory> TYPE = new TypeListRef<>(CalcStepCategory.class, FILTERS);

  private CalcStepCategory(String code) {
    super(code);
  }

  public static CalcStepCategory get(String code) {
    return get(CalcStepCategory.class, code);
  }

  public static CalcStepCategory getTypeKey(String code) {
    return get(CalcStepCategory.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<CalcStepCategory> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(CalcStepCategory.class);
  }
}
