// Stand-in for the platform's generated typekey class ActivityStatus.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class ActivityStatus extends TypeKeyBase {
  public static final ActivityStatus TC_OPEN = new ActivityStatus("open");
  public static final ActivityStatus TC_COMPLETE = new ActivityStatus("complete");
  public static final ActivityStatus TC_CANCELED = new ActivityStatus("canceled");
  public static final ActivityStatus TC_SKIPPED = new ActivityStatus("skipped");

  private ActivityStatus(String code) {
    super(code);
  }

  public static ActivityStatus get(String code) {
    return get(ActivityStatus.class, code);
  }

  public static ActivityStatus getTypeKey(String code) {
    return get(ActivityStatus.class, code);
  }

  public static List<ActivityStatus> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ActivityStatus.class);
  }
}
