// Stand-in for the platform's generated typekey class CalcStepType.
package typekey;

import gw.entity.TypeKey;
import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CalcStepType extends TypeKeyBase {
  public static final CalcStepType TC_ASSIGNMENT = new CalcStepType("assignment");
  public static final CalcStepType TC_CONTINUE = new CalcStepType("continue");
  public static final CalcStepType TC_IF = new CalcStepType("if");
  public static final CalcStepType TC_ELSEIF = new CalcStepType("elseif");
  public static final CalcStepType TC_ELSE = new CalcStepType("else");
  public static final CalcStepType TC_ENDIF = new CalcStepType("endif");
  public static final CalcStepType TC_LOOP = new CalcStepType("loop");
  public static final CalcStepType TC_ENDLOOP = new CalcStepType("endloop");
  public static final CalcStepType TC_COMMENT = new CalcStepType("comment");
  public static final CalcStepType TC_VOIDFUNCTION = new CalcStepType("voidfunction");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<CalcStepType> TYPE = new TypeListRef<>(CalcStepType.class, FILTERS);

  private CalcStepType(String code) {
    super(code);
  }

  public static CalcStepType get(String code) {
    return get(CalcStepType.class, code);
  }

  public static CalcStepType getTypeKey(String code) {
    return get(CalcStepType.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's generated getTypeKeys(false) leaves
   * retired typekeys out of the list.
   */
  public static List<CalcStepType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(CalcStepType.class);
  }

  private static final Map<String, String[]> CATEGORIES = new HashMap<>();

  static {
    CATEGORIES.put("assignment", new String[] {"assignment"});
    CATEGORIES.put("continue", new String[] {"assignment"});
    CATEGORIES.put("if", new String[] {"flowcontrol"});
    CATEGORIES.put("elseif", new String[] {"flowcontrol"});
    CATEGORIES.put("else", new String[] {"flowcontrol"});
    CATEGORIES.put("endif", new String[] {"flowcontrol"});
    CATEGORIES.put("loop", new String[] {"flowcontrol"});
    CATEGORIES.put("endloop", new String[] {"flowcontrol"});
    CATEGORIES.put("comment", new String[] {"other"});
    CATEGORIES.put("voidfunction", new String[] {"other"});
  }

  /** The categories of this typekey, in the typelist CalcStepCategory. */
  public TypeKey[] getCategories() {
    String[] codes = CATEGORIES.getOrDefault(getCode(), new String[0]);
    TypeKey[] keys = new TypeKey[codes.length];
    for (int i = 0; i < codes.length; i++) {
      keys[i] = CalcStepCategory.get(codes[i]);
    }
    return keys;
  }

  public boolean hasCategory(TypeKey category) {
    return java.util.Arrays.asList(getCategories()).contains(category);
  }
}
