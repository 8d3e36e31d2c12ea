// Stand-in for the platform's generated typekey class AssignmentStatus.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AssignmentStatus extends TypeKeyBase {
  public static final AssignmentStatus TC_ASSIGNED = new AssignmentStatus("assigned");
  public static final AssignmentStatus TC_UNASSIGNED = new AssignmentStatus("unassigned");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<AssignmentStatus> TYPE = new TypeListRef<>(AssignmentStatus.class, FILTERS);

  private AssignmentStatus(String code) {
    super(code);
  }

  public static AssignmentStatus get(String code) {
    return get(AssignmentStatus.class, code);
  }

  public static AssignmentStatus getTypeKey(String code) {
    return get(AssignmentStatus.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<AssignmentStatus> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(AssignmentStatus.class);
  }
}
