// Stand-in for the platform's generated typekey class SystemUserType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SystemUserType extends TypeKeyBase {
  public static final SystemUserType TC_SYSADMIN = new SystemUserType("sysadmin");
  public static final SystemUserType TC_SYSSERVICES = new SystemUserType("sysservices");
  public static final SystemUserType TC_SYSTEMOWNER = new SystemUserType("systemowner");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<SystemUserType> TYPE = new TypeListRef<>(SystemUserType.class, FILTERS);

  private SystemUserType(String code) {
    super(code);
  }

  public static SystemUserType get(String code) {
    return get(SystemUserType.class, code);
  }

  public static SystemUserType getTypeKey(String code) {
    return get(SystemUserType.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub; the platform's typekey omits retired
   * typecodes when it is false.
   */
  public static List<SystemUserType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(SystemUserType.class);
  }
}
