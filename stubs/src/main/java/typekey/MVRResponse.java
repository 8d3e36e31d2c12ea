// Stand-in for the platform's generated typekey class MVRResponse.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MVRResponse extends TypeKeyBase {
  public static final MVRResponse TC_PENDING = new MVRResponse("Pending");
  public static final MVRResponse TC_CLEAR = new MVRResponse("Clear");
  public static final MVRResponse TC_HIT = new MVRResponse("Hit");
  public static final MVRResponse TC_ERROR = new MVRResponse("Error");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<MVRResponse> TYPE = new TypeListRef<>(MVRResponse.class, FILTERS);

  private MVRResponse(String code) {
    super(code);
  }

  public static MVRResponse get(String code) {
    return get(MVRResponse.class, code);
  }

  public static MVRResponse getTypeKey(String code) {
    return get(MVRResponse.class, code);
  }

  /**
   * The includeRetired flag is ignored here, unlike the platform, which drops retired typecodes
   * when it is false.
   */
  public static List<MVRResponse> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(MVRResponse.class);
  }
}
