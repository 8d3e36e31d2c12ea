// Stand-in for the platform's generated typekey class CalcStepOperatorType.
package typekey;

import gw.entity.TypeKey;
import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CalcStepOperatorType extends TypeKeyBase {
  public static final CalcStepOperatorType TC_STORE = new CalcStepOperatorType("store");
  public static final CalcStepOperatorType TC_ADD = new CalcStepOperatorType("add");
  public static final CalcStepOperatorType TC_SUBTRACT = new CalcStepOperatorType("subtract");
  public static final CalcStepOperatorType TC_MULTIPLY = new CalcStepOperatorType("multiply");
  public static final CalcStepOperatorType TC_DIVIDE = new CalcStepOperatorType("divide");
  public static final CalcStepOperatorType TC_ROUND = new CalcStepOperatorType("round");
  public static final CalcStepOperatorType TC_AND = new CalcStepOperatorType("and");
  public static final CalcStepOperatorType TC_OR = new CalcStepOperatorType("or");
  public static final CalcStepOperatorType TC_EQUALS = new CalcStepOperatorType("equals");
  public static final CalcStepOperatorType TC_NOTEQUALS = new CalcStepOperatorType("notequals");
  public static final CalcStepOperatorType TC_LESSTHAN = new CalcStepOperatorType("lessthan");
  public static final CalcStepOperatorType TC_LESSTHANOREQUALS = new CalcStepOperatorType("lessthanorequals");
  public static final CalcStepOperatorType TC_GREATERTHAN = new CalcStepOperatorType("greaterthan");
  public static final CalcStepOperatorType TC_GREATERTHANOREQUALS = new CalcStepOperatorType("greaterthanorequals");
  public static final CalcStepOperatorType TC_IN = new CalcStepOperatorType("in");
  public static final CalcStepOperatorType TC_NOTIN = new CalcStepOperatorType("notin");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<CalcStepOperatorType> TYPE = new TypeListRef<>(CalcStepOperatorType.class, FILTERS);

  private CalcStepOperatorType(String code) {
    super(code);
  }

  public static CalcStepOperatorType get(String code) {
    return get(CalcStepOperatorType.class, code);
  }

  public static CalcStepOperatorType getTypeKey(String code) {
    return get(CalcStepOperatorType.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's generated getTypeKeys(false) leaves
   * retired typekeys out of the list.
   */
  public static List<CalcStepOperatorType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(CalcStepOperatorType.class);
  }

  private static final Map<String, String[]> CATEGORIES = new HashMap<>();

  static {
    CATEGORIES.put("store", new String[] {"assignment"});
    CATEGORIES.put("add", new String[] {"mathematical"});
    CATEGORIES.put("subtract", new String[] {"mathematical"});
    CATEGORIES.put("multiply", new String[] {"mathematical"});
    CATEGORIES.put("divide", new String[] {"mathematical"});
    CATEGORIES.put("round", new String[] {"rounding"});
    CATEGORIES.put("and", new String[] {"logical"});
    CATEGORIES.put("or", new String[] {"logical"});
    CATEGORIES.put("equals", new String[] {"comparison"});
    CATEGORIES.put("notequals", new String[] {"comparison"});
    CATEGORIES.put("lessthan", new String[] {"comparison"});
    CATEGORIES.put("lessthanorequals", new String[] {"comparison"});
    CATEGORIES.put("greaterthan", new String[] {"comparison"});
    CATEGORIES.put("greaterthanorequals", new String[] {"comparison"});
    CATEGORIES.put("in", new String[] {"inclusion"});
    CATEGORIES.put("notin", new String[] {"inclusion"});
  }

  /** The categories of this typekey, in the typelist CalcStepOperatorCategory. */
  public TypeKey[] getCategories() {
    String[] codes = CATEGORIES.getOrDefault(getCode(), new String[0]);
    TypeKey[] keys = new TypeKey[codes.length];
    for (int i = 0; i < codes.length; i++) {
      keys[i] = CalcStepOperatorCategory.get(codes[i]);
    }
    return keys;
  }

  public boolean hasCategory(TypeKey category) {
    return java.util.Arrays.asList(getCategories()).contains(category);
  }
}
