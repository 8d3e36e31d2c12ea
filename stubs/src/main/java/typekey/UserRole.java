// Stand-in for the platform's generated typekey class UserRole.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserRole extends TypeKeyBase {
  public static final UserRole TC_CREATOR = new UserRole("Creator");
  public static final UserRole TC_UNDERWRITER = new UserRole("Underwriter");
  public static final UserRole TC_PRODUCER = new UserRole("Producer");
  public static final UserRole TC_AUDITOR = new UserRole("Auditor");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<UserRole> TYPE = new TypeListRef<>(UserRole.class, FILTERS);

  private UserRole(String code) {
    super(code);
  }

  public static UserRole get(String code) {
    return get(UserRole.class, code);
  }

  public static UserRole getTypeKey(String code) {
    return get(UserRole.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub, unlike the platform, which omits retired keys
   * when it is false.
   */
  public static List<UserRole> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(UserRole.class);
  }
}
