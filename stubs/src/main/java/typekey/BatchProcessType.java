// Stand-in for the platform's generated typekey class BatchProcessType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BatchProcessType extends TypeKeyBase {
  public static final BatchProcessType TC_CREATEUNMAPPEDUWRULES = new BatchProcessType("CreateUnmappedUWRules");
  public static final BatchProcessType TC_FIXJOBGROUPONMOVEDPOLICIES = new BatchProcessType("FixJobGroupOnMovedPolicies");
  public static final BatchProcessType TC_IMPACTTESTINGTESTRUN = new BatchProcessType("ImpactTestingTestRun");
  public static final BatchProcessType TC_MAKEUPPERCASEUTILINCODEEXPRESSIONFRAGMENTS = new BatchProcessType("MakeUpperCaseUtilInCodeExpressionFragments");
  public static final BatchProcessType TC_OVERDUEPREMIUMREPORT = new BatchProcessType("OverduePremiumReport");
  public static final BatchProcessType TC_POLICYRENEWALSTART = new BatchProcessType("PolicyRenewalStart");
  public static final BatchProcessType TC_TEAMSCREENS = new BatchProcessType("TeamScreens");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<BatchProcessType> TYPE = new TypeListRef<>(BatchProcessType.class, FILTERS);

  private BatchProcessType(String code) {
    super(code);
  }

  public static BatchProcessType get(String code) {
    return get(BatchProcessType.class, code);
  }

  public static BatchProcessType getTypeKey(String code) {
    return get(BatchProcessType.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<BatchProcessType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(BatchProcessType.class);
  }
}
