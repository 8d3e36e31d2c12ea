// Stand-in for the platform's generated typekey class UserType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserType extends TypeKeyBase {
  public static final UserType TC_UNDERWRITER = new UserType("underwriter");
  public static final UserType TC_PRODUCER = new UserType("producer");
  public static final UserType TC_ASSISTANT = new UserType("assistant");
  public static final UserType TC_OTHER = new UserType("other");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
    FILTERS.put("ByActivity", new String[] {"underwriter", "assistant", "other"});
    FILTERS.put("ByRole", new String[] {"underwriter", "producer"});
  }

  public static final TypeListRef<UserType> TYPE = new TypeListRef<>(UserType.class, FILTERS);
  public static final TypeListRef.TypeFilter<UserType> TF_BYACTIVITY = TYPE.filter("ByActivity");
  public static final TypeListRef.TypeFilter<UserType> TF_BYROLE = TYPE.filter("ByRole");

  private UserType(String code) {
    super(code);
  }

  public static UserType get(String code) {
    return get(UserType.class, code);
  }

  public static UserType getTypeKey(String code) {
    return get(UserType.class, code);
  }

  /**
   * This stub ignores includeRetired, while the platform's generated method leaves out retired
   * keys when it is false.
   */
  public static List<UserType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(UserType.class);
  }
}
