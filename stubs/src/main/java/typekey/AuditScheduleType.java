// Stand-in for the platform's generated typekey class AuditScheduleType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AuditScheduleType extends TypeKeyBase {
  public static final AuditScheduleType TC_FINALAUDIT = new AuditScheduleType("FinalAudit");
  public static final AuditScheduleType TC_PREMIUMREPORT = new AuditScheduleType("PremiumReport");
  public static final AuditScheduleType TC_CHECKINGAUDIT = new AuditScheduleType("CheckingAudit");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<AuditScheduleType> TYPE = new TypeListRef<>(AuditScheduleType.class, FILTERS);

  private AuditScheduleType(String code) {
    super(code);
  }

  public static AuditScheduleType get(String code) {
    return get(AuditScheduleType.class, code);
  }

  public static AuditScheduleType getTypeKey(String code) {
    return get(AuditScheduleType.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<AuditScheduleType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(AuditScheduleType.class);
  }
}
