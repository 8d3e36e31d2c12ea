// Stand-in for the platform's generated typekey class FXRateMarket.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class FXRateMarket extends TypeKeyBase {
  public static final FXRateMarket TC_DEFAULT = new FXRateMarket("Default");

  private FXRateMarket(String code) {
    super(code);
  }

  public static FXRateMarket get(String code) {
    return get(FXRateMarket.class, code);
  }

  public static FXRateMarket getTypeKey(String code) {
    return get(FXRateMarket.class, code);
  }

  public static List<FXRateMarket> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(FXRateMarket.class);
  }
}
