// Stand-in for the platform's generated typekey class PolicyPeriodCloneStatus.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PolicyPeriodCloneStatus extends TypeKeyBase {
  public static final PolicyPeriodCloneStatus TC_ACTIVE = new PolicyPeriodCloneStatus("Active");
  public static final PolicyPeriodCloneStatus TC_PURGEABLE = new PolicyPeriodCloneStatus("Purgeable");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<PolicyPeriodCloneStatus> TYPE = new TypeListRef<>(PolicyPeriodCloneStatus.class, FILTERS);

  private PolicyPeriodCloneStatus(String code) {
    super(code);
  }

  public static PolicyPeriodCloneStatus get(String code) {
    return get(PolicyPeriodCloneStatus.class, code);
  }

  public static PolicyPeriodCloneStatus getTypeKey(String code) {
    return get(PolicyPeriodCloneStatus.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub; the platform's generated typekey leaves out
   * retired typecodes when it is false.
   */
  public static List<PolicyPeriodCloneStatus> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(PolicyPeriodCloneStatus.class);
  }
}
