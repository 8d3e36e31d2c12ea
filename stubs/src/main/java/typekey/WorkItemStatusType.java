// Stand-in for the platform's generated typekey class WorkItemStatusType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WorkItemStatusType extends TypeKeyBase {
  public static final WorkItemStatusType TC_AVAILABLE = new WorkItemStatusType("available");
  public static final WorkItemStatusType TC_FAILED = new WorkItemStatusType("failed");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<WorkItemStatusType> TYPE = new TypeListRef<>(WorkItemStatusType.class, FILTERS);

  private WorkItemStatusType(String code) {
    super(code);
  }

  public static WorkItemStatusType get(String code) {
    return get(WorkItemStatusType.class, code);
  }

  public static WorkItemStatusType getTypeKey(String code) {
    return get(WorkItemStatusType.class, code);
  }

  /**
   * This stub ignores includeRetired, while the platform's generated method leaves out retired
   * keys when it is false.
   */
  public static List<WorkItemStatusType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(WorkItemStatusType.class);
  }
}
