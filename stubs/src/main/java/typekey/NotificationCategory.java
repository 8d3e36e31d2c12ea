// Stand-in for the platform's generated typekey class NotificationCategory.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NotificationCategory extends TypeKeyBase {
  public static final NotificationCategory TC_CANCEL = new NotificationCategory("cancel");
  public static final NotificationCategory TC_NONRENEW = new NotificationCategory("nonrenew");
  public static final NotificationCategory TC_RENEWAL = new NotificationCategory("renewal");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<NotificationCategory> TYPE = new TypeListRef<>(NotificationCategory.class, FILTERS);

  private NotificationCategory(String code) {
    super(code);
  }

  public static NotificationCategory get(String code) {
    return get(NotificationCategory.class, code);
  }

  public static NotificationCategory getTypeKey(String code) {
    return get(NotificationCategory.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub; the platform's generated typekey omits
   * retired typecodes when it is false.
   */
  public static List<NotificationCategory> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(NotificationCategory.class);
  }
}
