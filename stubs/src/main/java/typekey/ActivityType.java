// Stand-in for the platform's generated typekey class ActivityType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActivityType extends TypeKeyBase {
  public static final ActivityType TC_GENERAL = new ActivityType("general");
  public static final ActivityType TC_APPROVAL = new ActivityType("approval");
  public static final ActivityType TC_REQUEST = new ActivityType("request");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ActivityType> TYPE = new TypeListRef<>(ActivityType.class, FILTERS);

  private ActivityType(String code) {
    super(code);
  }

  public static ActivityType get(String code) {
    return get(ActivityType.class, code);
  }

  public static ActivityType getTypeKey(String code) {
    return get(ActivityType.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<ActivityType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ActivityType.class);
  }
}
