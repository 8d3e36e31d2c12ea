// Stand-in for the platform's generated typekey class CalcStepOperandType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CalcStepOperandType extends TypeKeyBase {
  public static final CalcStepOperandType TC_CONSTANT = new CalcStepOperandType("constant");
  public static final CalcStepOperandType TC_INSCOPE = new CalcStepOperandType("inscope");
  public static final CalcStepOperandType TC_LOCALVAR = new CalcStepOperandType("localvar");
  public static final CalcStepOperandType TC_LOOPVAR = new CalcStepOperandType("loopvar");
  public static final CalcStepOperandType TC_RATETABLE = new CalcStepOperandType("ratetable");
  public static final CalcStepOperandType TC_RATEFUNC = new CalcStepOperandType("ratefunc");
  public static final CalcStepOperandType TC_COMPARISON = new CalcStepOperandType("comparison");
  public static final CalcStepOperandType TC_CONDITIONAL = new CalcStepOperandType("conditional");
  public static final CalcStepOperandType TC_COLLECTION = new CalcStepOperandType("collection");
  public static final CalcStepOperandType TC_ROUNDING = new CalcStepOperandType("rounding");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<CalcStepOperandType> TYPE = new TypeListRef<>(CalcStepOperandType.class, FILTERS);

  private CalcStepOperandType(String code) {
    super(code);
  }

  public static CalcStepOperandType get(String code) {
    return get(CalcStepOperandType.class, code);
  }

  public static CalcStepOperandType getTypeKey(String code) {
    return get(CalcStepOperandType.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's generated getTypeKeys(false) leaves
   * retired typekeys out of the list.
   */
  public static List<CalcStepOperandType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(CalcStepOperandType.class);
  }
}
