// Stand-in for the platform's generated typekey class ActivityStatus.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActivityStatus extends TypeKeyBase {
  public static final ActivityStatus TC_OPEN = new ActivityStatus("open");
  public static final ActivityStatus TC_COMPLETE = new ActivityStatus("complete");
  public static final ActivityStatus TC_SKIPPED = new ActivityStatus("skipped");
  public static final ActivityStatus TC_CANCELED = new ActivityStatus("canceled");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ActivityStatus> TYPE = new TypeListRef<>(ActivityStatus.class, FILTERS);

  private ActivityStatus(String code) {
    super(code);
  }

  public static ActivityStatus get(String code) {
    return get(ActivityStatus.class, code);
  }

  public static ActivityStatus getTypeKey(String code) {
    return get(ActivityStatus.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<ActivityStatus> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ActivityStatus.class);
  }
}
