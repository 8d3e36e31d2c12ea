// Stand-in for the platform's generated typekey class DiffReason.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DiffReason extends TypeKeyBase {
  public static final DiffReason TC_EXPIRATIONDATECHECK = new DiffReason("ExpirationDateCheck");
  public static final DiffReason TC_POLICYREVIEW = new DiffReason("PolicyReview");
  public static final DiffReason TC_INTEGRATIONTESTS = new DiffReason("IntegrationTests");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<DiffReason> TYPE = new TypeListRef<>(DiffReason.class, FILTERS);

  private DiffReason(String code) {
    super(code);
  }

  public static DiffReason get(String code) {
    return get(DiffReason.class, code);
  }

  public static DiffReason getTypeKey(String code) {
    return get(DiffReason.class, code);
  }

  /**
   * The stub ignores includeRetired; the platform's getTypeKeys(false) omits retired typekeys.
   */
  public static List<DiffReason> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(DiffReason.class);
  }
}
