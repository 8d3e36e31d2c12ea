// Stand-in for the platform's generated typekey class FXRateMarket.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FXRateMarket extends TypeKeyBase {
  public static final FXRateMarket TC_DEFAULT = new FXRateMarket("Default");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<FXRateMarket> TYPE = new TypeListRef<>(FXRateMarket.class, FILTERS);

  private FXRateMarket(String code) {
    super(code);
  }

  public static FXRateMarket get(String code) {
    return get(FXRateMarket.class, code);
  }

  public static FXRateMarket getTypeKey(String code) {
    return get(FXRateMarket.class, code);
  }

  /**
   * The stub ignores includeRetired; the platform's getTypeKeys(false) omits retired typekeys.
   */
  public static List<FXRateMarket> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(FXRateMarket.class);
  }
}
