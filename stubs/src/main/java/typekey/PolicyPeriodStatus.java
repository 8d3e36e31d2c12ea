// Stand-in for the platform's generated typekey class PolicyPeriodStatus.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PolicyPeriodStatus extends TypeKeyBase {
  public static final PolicyPeriodStatus TC_DRAFT = new PolicyPeriodStatus("Draft");
  public static final PolicyPeriodStatus TC_QUOTING = new PolicyPeriodStatus("Quoting");
  public static final PolicyPeriodStatus TC_QUOTED = new PolicyPeriodStatus("Quoted");
  public static final PolicyPeriodStatus TC_BINDING = new PolicyPeriodStatus("Binding");
  public static final PolicyPeriodStatus TC_BOUND = new PolicyPeriodStatus("Bound");
  public static final PolicyPeriodStatus TC_WITHDRAWN = new PolicyPeriodStatus("Withdrawn");
  public static final PolicyPeriodStatus TC_EXPIRED = new PolicyPeriodStatus("Expired");
  public static final PolicyPeriodStatus TC_DECLINED = new PolicyPeriodStatus("Declined");
  public static final PolicyPeriodStatus TC_NOTTAKEN = new PolicyPeriodStatus("NotTaken");
  public static final PolicyPeriodStatus TC_NONRENEWING = new PolicyPeriodStatus("NonRenewing");
  public static final PolicyPeriodStatus TC_NONRENEWED = new PolicyPeriodStatus("NonRenewed");
  public static final PolicyPeriodStatus TC_RENEWING = new PolicyPeriodStatus("Renewing");
  public static final PolicyPeriodStatus TC_CANCELING = new PolicyPeriodStatus("Canceling");
  public static final PolicyPeriodStatus TC_RESCINDED = new PolicyPeriodStatus("Rescinded");
  public static final PolicyPeriodStatus TC_REINSTATED = new PolicyPeriodStatus("Reinstated");
  public static final PolicyPeriodStatus TC_AUDITCOMPLETE = new PolicyPeriodStatus("AuditComplete");
  public static final PolicyPeriodStatus TC_WAIVED = new PolicyPeriodStatus("Waived");
  public static final PolicyPeriodStatus TC_TEMPORARY = new PolicyPeriodStatus("Temporary");
  public static final PolicyPeriodStatus TC_LEGACYCONVERSION = new PolicyPeriodStatus("LegacyConversion");
  public static final PolicyPeriodStatus TC_NEW = new PolicyPeriodStatus("New");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
    FILTERS.put("BoundAudit", new String[] {"Bound", "AuditComplete", "Waived", "LegacyConversion"});
    FILTERS.put("Closed", new String[] {"Bound", "Withdrawn", "Expired", "Declined", "NotTaken", "NonRenewed", "Rescinded", "AuditComplete", "Waived"});
  }

  public static final TypeListRef<PolicyPeriodStatus> TYPE = new TypeListRef<>(PolicyPeriodStatus.class, FILTERS);
  public static final TypeListRef.TypeFilter<PolicyPeriodStatus> TF_BOUNDAUDIT = TYPE.filter("BoundAudit");
  public static final TypeListRef.TypeFilter<PolicyPeriodStatus> TF_CLOSED = TYPE.filter("Closed");

  private PolicyPeriodStatus(String code) {
    super(code);
  }

  public static PolicyPeriodStatus get(String code) {
    return get(PolicyPeriodStatus.class, code);
  }

  public static PolicyPeriodStatus getTypeKey(String code) {
    return get(PolicyPeriodStatus.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub, so passing false or true yields the same list
   * from TypeKeyBase; the platform's generated typekey leaves out retired typecodes when the flag
   * is false, so code that relies on that exclusion behaves differently against this stub.
   */
  public static List<PolicyPeriodStatus> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(PolicyPeriodStatus.class);
  }
}
