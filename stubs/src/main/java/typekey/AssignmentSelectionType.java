// Stand-in for the platform's generated typekey class AssignmentSelectionType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AssignmentSelectionType extends TypeKeyBase {
  public static final AssignmentSelectionType TC_AUTOMATIC = new AssignmentSelectionType("automatic");
  public static final AssignmentSelectionType TC_FROMSEARCH = new AssignmentSelectionType("fromsearch");
  public static final AssignmentSelectionType TC_SUGGESTED = new AssignmentSelectionType("suggested");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<AssignmentSelectionType> TYPE = new TypeListRef<>(AssignmentSelectionType.class, FILTERS);

  private AssignmentSelectionType(String code) {
    super(code);
  }

  public static AssignmentSelectionType get(String code) {
    return get(AssignmentSelectionType.class, code);
  }

  public static AssignmentSelectionType getTypeKey(String code) {
    return get(AssignmentSelectionType.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<AssignmentSelectionType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(AssignmentSelectionType.class);
  }
}
