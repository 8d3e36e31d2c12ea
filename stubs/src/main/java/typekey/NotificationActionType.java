// Stand-in for the platform's generated typekey class NotificationActionType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NotificationActionType extends TypeKeyBase {
  public static final NotificationActionType TC_FRAUDCANCEL = new NotificationActionType("fraudcancel");
  public static final NotificationActionType TC_NONPAYCANCEL = new NotificationActionType("nonpaycancel");
  public static final NotificationActionType TC_NONRENEW = new NotificationActionType("nonrenew");
  public static final NotificationActionType TC_RENEWAL = new NotificationActionType("renewal");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<NotificationActionType> TYPE = new TypeListRef<>(NotificationActionType.class, FILTERS);

  private NotificationActionType(String code) {
    super(code);
  }

  public static NotificationActionType get(String code) {
    return get(NotificationActionType.class, code);
  }

  public static NotificationActionType getTypeKey(String code) {
    return get(NotificationActionType.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub, so false still returns the same list; the
   * platform leaves out retired typecodes then.
   */
  public static List<NotificationActionType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(NotificationActionType.class);
  }
}
