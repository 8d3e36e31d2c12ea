// Stand-in for the platform's generated typekey class CovTermModelAgg.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CovTermModelAgg extends TypeKeyBase {
  public static final CovTermModelAgg TC_EA = new CovTermModelAgg("ea");
  public static final CovTermModelAgg TC_AC = new CovTermModelAgg("ac");
  public static final CovTermModelAgg TC_AI = new CovTermModelAgg("ai");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<CovTermModelAgg> TYPE = new TypeListRef<>(CovTermModelAgg.class, FILTERS);

  private CovTermModelAgg(String code) {
    super(code);
  }

  public static CovTermModelAgg get(String code) {
    return get(CovTermModelAgg.class, code);
  }

  public static CovTermModelAgg getTypeKey(String code) {
    return get(CovTermModelAgg.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's getTypeKeys(false) leaves retired
   * typekeys out.
   */
  public static List<CovTermModelAgg> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(CovTermModelAgg.class);
  }
}
