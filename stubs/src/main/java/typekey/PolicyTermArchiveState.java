// Stand-in for the platform's generated typekey class PolicyTermArchiveState.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PolicyTermArchiveState extends TypeKeyBase {
  public static final PolicyTermArchiveState TC_NOTARCHIVED = new PolicyTermArchiveState("NotArchived");
  public static final PolicyTermArchiveState TC_ARCHIVING = new PolicyTermArchiveState("Archiving");
  public static final PolicyTermArchiveState TC_ARCHIVED = new PolicyTermArchiveState("Archived");
  public static final PolicyTermArchiveState TC_RETRIEVING = new PolicyTermArchiveState("Retrieving");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<PolicyTermArchiveState> TYPE = new TypeListRef<>(PolicyTermArchiveState.class, FILTERS);

  private PolicyTermArchiveState(String code) {
    super(code);
  }

  public static PolicyTermArchiveState get(String code) {
    return get(PolicyTermArchiveState.class, code);
  }

  public static PolicyTermArchiveState getTypeKey(String code) {
    return get(PolicyTermArchiveState.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub, so false gives the same list as true; the
   * platform omits retired typecodes when it is false.
   */
  public static List<PolicyTermArchiveState> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(PolicyTermArchiveState.class);
  }
}
