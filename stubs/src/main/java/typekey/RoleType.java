// Stand-in for the platform's generated typekey class RoleType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RoleType extends TypeKeyBase {
  public static final RoleType TC_USER = new RoleType("user");
  public static final RoleType TC_PRODUCERCODE = new RoleType("producercode");
  public static final RoleType TC_USERPRODUCERCODE = new RoleType("userproducercode");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<RoleType> TYPE = new TypeListRef<>(RoleType.class, FILTERS);

  private RoleType(String code) {
    super(code);
  }

  public static RoleType get(String code) {
    return get(RoleType.class, code);
  }

  public static RoleType getTypeKey(String code) {
    return get(RoleType.class, code);
  }

  /**
   * The includeRetired flag is ignored here, unlike the platform, which leaves out retired
   * typecodes when it is false.
   */
  public static List<RoleType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(RoleType.class);
  }
}
