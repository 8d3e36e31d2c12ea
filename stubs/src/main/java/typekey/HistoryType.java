// Stand-in for the platform's generated typekey class HistoryType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HistoryType extends TypeKeyBase {
  public static final HistoryType TC_CUSTOM = new HistoryType("custom");
  public static final HistoryType TC_JOBCREATED = new HistoryType("jobcreated");
  public static final HistoryType TC_JOBBOUND = new HistoryType("jobbound");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<HistoryType> TYPE = new TypeListRef<>(HistoryType.class, FILTERS);

  private HistoryType(String code) {
    super(code);
  }

  public static HistoryType get(String code) {
    return get(HistoryType.class, code);
  }

  public static HistoryType getTypeKey(String code) {
    return get(HistoryType.class, code);
  }

  /**
   * The stub ignores includeRetired; the platform's getTypeKeys(false) omits retired typekeys.
   */
  public static List<HistoryType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(HistoryType.class);
  }
}
