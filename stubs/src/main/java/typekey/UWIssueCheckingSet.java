// Stand-in for the platform's generated typekey class UWIssueCheckingSet.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UWIssueCheckingSet extends TypeKeyBase {
  public static final UWIssueCheckingSet TC_PREQUOTE = new UWIssueCheckingSet("PreQuote");
  public static final UWIssueCheckingSet TC_PREBIND = new UWIssueCheckingSet("PreBind");
  public static final UWIssueCheckingSet TC_PREISSUANCE = new UWIssueCheckingSet("PreIssuance");
  public static final UWIssueCheckingSet TC_RENEWAL = new UWIssueCheckingSet("Renewal");
  public static final UWIssueCheckingSet TC_REINSTATEMENT = new UWIssueCheckingSet("Reinstatement");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<UWIssueCheckingSet> TYPE = new TypeListRef<>(UWIssueCheckingSet.class, FILTERS);

  private UWIssueCheckingSet(String code) {
    super(code);
  }

  public static UWIssueCheckingSet get(String code) {
    return get(UWIssueCheckingSet.class, code);
  }

  public static UWIssueCheckingSet getTypeKey(String code) {
    return get(UWIssueCheckingSet.class, code);
  }

  /**
   * This stub ignores includeRetired, while the platform's generated method leaves out retired
   * keys when it is false.
   */
  public static List<UWIssueCheckingSet> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(UWIssueCheckingSet.class);
  }
}
