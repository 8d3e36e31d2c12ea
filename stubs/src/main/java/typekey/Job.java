// Stand-in for the platform's generated typekey class Job.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Job extends TypeKeyBase {
  public static final Job TC_SUBMISSION = new Job("Submission");
  public static final Job TC_ISSUANCE = new Job("Issuance");
  public static final Job TC_RENEWAL = new Job("Renewal");
  public static final Job TC_POLICYCHANGE = new Job("PolicyChange");
  public static final Job TC_CANCELLATION = new Job("Cancellation");
  public static final Job TC_REINSTATEMENT = new Job("Reinstatement");
  public static final Job TC_REWRITE = new Job("Rewrite");
  public static final Job TC_REWRITENEWACCOUNT = new Job("RewriteNewAccount");
  public static final Job TC_AUDIT = new Job("Audit");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
    FILTERS.put("OtherWorkOrders", new String[] {"PolicyChange", "Cancellation", "Reinstatement", "Rewrite", "RewriteNewAccount"});
  }

  public static final TypeListRef<Job> TYPE = new TypeListRef<>(Job.class, FILTERS);
  public static final TypeListRef.TypeFilter<Job> TF_OTHERWORKORDERS = TYPE.filter("OtherWorkOrders");

  private Job(String code) {
    super(code);
  }

  public static Job get(String code) {
    return get(Job.class, code);
  }

  public static Job getTypeKey(String code) {
    return get(Job.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's generated getTypeKeys(false) leaves
   * retired typekeys out of the list.
   */
  public static List<Job> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(Job.class);
  }

  /** The entity type of the job subtype this code names. */
  public gw.entity.IEntityType getEntityIntrinsicType() {
    return (gw.entity.IEntityType) gw.lang.reflect.TypeSystem.getByFullName("entity." + getCode());
  }
}
