// Stand-in for the platform's generated typekey class UWCompanyStatus.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UWCompanyStatus extends TypeKeyBase {
  public static final UWCompanyStatus TC_ACTIVE = new UWCompanyStatus("Active");
  public static final UWCompanyStatus TC_RETIRED = new UWCompanyStatus("Retired");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<UWCompanyStatus> TYPE = new TypeListRef<>(UWCompanyStatus.class, FILTERS);

  private UWCompanyStatus(String code) {
    super(code);
  }

  public static UWCompanyStatus get(String code) {
    return get(UWCompanyStatus.class, code);
  }

  public static UWCompanyStatus getTypeKey(String code) {
    return get(UWCompanyStatus.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub, unlike the platform, which omits retired keys
   * when it is false.
   */
  public static List<UWCompanyStatus> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(UWCompanyStatus.class);
  }
}
