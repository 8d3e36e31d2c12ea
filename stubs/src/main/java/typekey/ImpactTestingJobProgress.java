// Stand-in for the platform's generated typekey class ImpactTestingJobProgress.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImpactTestingJobProgress extends TypeKeyBase {
  public static final ImpactTestingJobProgress TC_PENDING = new ImpactTestingJobProgress("Pending");
  public static final ImpactTestingJobProgress TC_PROCESSING = new ImpactTestingJobProgress("Processing");
  public static final ImpactTestingJobProgress TC_PROCESSED = new ImpactTestingJobProgress("Processed");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ImpactTestingJobProgress> TYPE = new TypeListRef<>(ImpactTestingJobProgress.class, FILTERS);

  private ImpactTestingJobProgress(String code) {
    super(code);
  }

  public static ImpactTestingJobProgress get(String code) {
    return get(ImpactTestingJobProgress.class, code);
  }

  public static ImpactTestingJobProgress getTypeKey(String code) {
    return get(ImpactTestingJobProgress.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's generated getTypeKeys(false) leaves
   * retired typekeys out.
   */
  public static List<ImpactTestingJobProgress> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ImpactTestingJobProgress.class);
  }
}
