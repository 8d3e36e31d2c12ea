// Stand-in for the platform's generated typekey class AvailabilityType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AvailabilityType extends TypeKeyBase {
  public static final AvailabilityType TC_AVAILABLE = new AvailabilityType("Available");
  public static final AvailabilityType TC_UNAVAILABLE = new AvailabilityType("Unavailable");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<AvailabilityType> TYPE = new TypeListRef<>(AvailabilityType.class, FILTERS);

  private AvailabilityType(String code) {
    super(code);
  }

  public static AvailabilityType get(String code) {
    return get(AvailabilityType.class, code);
  }

  public static AvailabilityType getTypeKey(String code) {
    return get(AvailabilityType.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<AvailabilityType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(AvailabilityType.class);
  }
}
