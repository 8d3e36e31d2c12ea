// Stand-in for the platform's generated typekey class ImpactTestingRunResult.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImpactTestingRunResult extends TypeKeyBase {
  public static final ImpactTestingRunResult TC_SUCCESS = new ImpactTestingRunResult("Success");
  public static final ImpactTestingRunResult TC_TESTPERIODQUOTEFAILED = new ImpactTestingRunResult("TestPeriodQuoteFailed");
  public static final ImpactTestingRunResult TC_UNEXPECTEDFAILURE = new ImpactTestingRunResult("UnexpectedFailure");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ImpactTestingRunResult> TYPE = new TypeListRef<>(ImpactTestingRunResult.class, FILTERS);

  private ImpactTestingRunResult(String code) {
    super(code);
  }

  public static ImpactTestingRunResult get(String code) {
    return get(ImpactTestingRunResult.class, code);
  }

  public static ImpactTestingRunResult getTypeKey(String code) {
    return get(ImpactTestingRunResult.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's generated getTypeKeys(false) leaves
   * retired typekeys out.
   */
  public static List<ImpactTestingRunResult> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ImpactTestingRunResult.class);
  }
}
