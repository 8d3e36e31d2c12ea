// Stand-in for the platform's generated typekey class CovTermModelRest.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CovTermModelRest extends TypeKeyBase {
  public static final CovTermModelRest TC_NONE = new CovTermModelRest("none");
  public static final CovTermModelRest TC_PD = new CovTermModelRest("pd");
  public static final CovTermModelRest TC_BI = new CovTermModelRest("bi");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<CovTermModelRest> TYPE = new TypeListRef<>(CovTermModelRest.class, FILTERS);

  private CovTermModelRest(String code) {
    super(code);
  }

  public static CovTermModelRest get(String code) {
    return get(CovTermModelRest.class, code);
  }

  public static CovTermModelRest getTypeKey(String code) {
    return get(CovTermModelRest.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's getTypeKeys(false) leaves retired
   * typekeys out.
   */
  public static List<CovTermModelRest> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(CovTermModelRest.class);
  }
}
