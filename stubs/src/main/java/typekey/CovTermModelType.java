// Stand-in for the platform's generated typekey class CovTermModelType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CovTermModelType extends TypeKeyBase {
  public static final CovTermModelType TC_DIRECT = new CovTermModelType("Direct");
  public static final CovTermModelType TC_OPTION = new CovTermModelType("Option");
  public static final CovTermModelType TC_PACKAGE = new CovTermModelType("Package");
  public static final CovTermModelType TC_TYPEKEY = new CovTermModelType("Typekey");
  public static final CovTermModelType TC_GENERIC = new CovTermModelType("Generic");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<CovTermModelType> TYPE = new TypeListRef<>(CovTermModelType.class, FILTERS);

  private CovTermModelType(String code) {
    super(code);
  }

  public static CovTermModelType get(String code) {
    return get(CovTermModelType.class, code);
  }

  public static CovTermModelType getTypeKey(String code) {
    return get(CovTermModelType.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's generated getTypeKeys(false) leaves
   * retired typekeys out.
   */
  public static List<CovTermModelType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(CovTermModelType.class);
  }
}
