// Stand-in for the platform's generated typekey class ContactDestructionStatus.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactDestructionStatus extends TypeKeyBase {
  public static final ContactDestructionStatus TC_NEW = new ContactDestructionStatus("new");
  public static final ContactDestructionStatus TC_COMPLETED = new ContactDestructionStatus("completed");
  public static final ContactDestructionStatus TC_PARTIAL = new ContactDestructionStatus("partial");
  public static final ContactDestructionStatus TC_NOTDESTROYED = new ContactDestructionStatus("notDestroyed");
  public static final ContactDestructionStatus TC_MANUALINTERVENTIONREQUIRED = new ContactDestructionStatus("manualInterventionRequired");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ContactDestructionStatus> TYPE = new TypeListRef<>(ContactDestructionStatus.class, FILTERS);

  private ContactDestructionStatus(String code) {
    super(code);
  }

  public static ContactDestructionStatus get(String code) {
    return get(ContactDestructionStatus.class, code);
  }

  public static ContactDestructionStatus getTypeKey(String code) {
    return get(ContactDestructionStatus.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's generated getTypeKeys(false) leaves
   * retired typekeys out.
   */
  public static List<ContactDestructionStatus> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ContactDestructionStatus.class);
  }
}
