// Stand-in for the platform's generated typekey class CustomHistoryType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CustomHistoryType extends TypeKeyBase {
  public static final CustomHistoryType TC_GENERAL = new CustomHistoryType("general");
  public static final CustomHistoryType TC_AUDIT = new CustomHistoryType("audit");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<CustomHistoryType> TYPE = new TypeListRef<>(CustomHistoryType.class, FILTERS);

  private CustomHistoryType(String code) {
    super(code);
  }

  public static CustomHistoryType get(String code) {
    return get(CustomHistoryType.class, code);
  }

  public static CustomHistoryType getTypeKey(String code) {
    return get(CustomHistoryType.class, code);
  }

  /**
   * The stub ignores includeRetired; the platform's getTypeKeys(false) omits retired typekeys.
   */
  public static List<CustomHistoryType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(CustomHistoryType.class);
  }
}
