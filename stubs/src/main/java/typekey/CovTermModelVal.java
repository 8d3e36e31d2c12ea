// Stand-in for the platform's generated typekey class CovTermModelVal.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CovTermModelVal extends TypeKeyBase {
  public static final CovTermModelVal TC_LIMIT = new CovTermModelVal("Limit");
  public static final CovTermModelVal TC_DEDUCTIBLE = new CovTermModelVal("Deductible");
  public static final CovTermModelVal TC_OTHER = new CovTermModelVal("Other");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<CovTermModelVal> TYPE = new TypeListRef<>(CovTermModelVal.class, FILTERS);

  private CovTermModelVal(String code) {
    super(code);
  }

  public static CovTermModelVal get(String code) {
    return get(CovTermModelVal.class, code);
  }

  public static CovTermModelVal getTypeKey(String code) {
    return get(CovTermModelVal.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's getTypeKeys(false) leaves retired
   * typekeys out.
   */
  public static List<CovTermModelVal> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(CovTermModelVal.class);
  }
}
