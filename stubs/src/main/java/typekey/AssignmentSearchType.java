// Stand-in for the platform's generated typekey class AssignmentSearchType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AssignmentSearchType extends TypeKeyBase {
  public static final AssignmentSearchType TC_USER = new AssignmentSearchType("user");
  public static final AssignmentSearchType TC_GROUP = new AssignmentSearchType("group");
  public static final AssignmentSearchType TC_QUEUE = new AssignmentSearchType("queue");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<AssignmentSearchType> TYPE = new TypeListRef<>(AssignmentSearchType.class, FILTERS);

  private AssignmentSearchType(String code) {
    super(code);
  }

  public static AssignmentSearchType get(String code) {
    return get(AssignmentSearchType.class, code);
  }

  public static AssignmentSearchType getTypeKey(String code) {
    return get(AssignmentSearchType.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<AssignmentSearchType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(AssignmentSearchType.class);
  }
}
