// Stand-in for the platform's generated typekey class OfficialIDType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OfficialIDType extends TypeKeyBase {
  public static final OfficialIDType TC_SSN = new OfficialIDType("SSN");
  public static final OfficialIDType TC_FEIN = new OfficialIDType("FEIN");
  public static final OfficialIDType TC_DRIVERSLICENSE = new OfficialIDType("DriversLicense");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<OfficialIDType> TYPE = new TypeListRef<>(OfficialIDType.class, FILTERS);

  private OfficialIDType(String code) {
    super(code);
  }

  public static OfficialIDType get(String code) {
    return get(OfficialIDType.class, code);
  }

  public static OfficialIDType getTypeKey(String code) {
    return get(OfficialIDType.class, code);
  }

  /**
   * The includeRetired flag is ignored here, unlike the platform, which omits retired typecodes
   * when it is false.
   */
  public static List<OfficialIDType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(OfficialIDType.class);
  }
}
