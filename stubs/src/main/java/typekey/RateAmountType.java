// Stand-in for the platform's generated typekey class RateAmountType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RateAmountType extends TypeKeyBase {
  public static final RateAmountType TC_STDPREMIUM = new RateAmountType("StdPremium");
  public static final RateAmountType TC_TAXSURCHARGE = new RateAmountType("TaxSurcharge");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<RateAmountType> TYPE = new TypeListRef<>(RateAmountType.class, FILTERS);

  private RateAmountType(String code) {
    super(code);
  }

  public static RateAmountType get(String code) {
    return get(RateAmountType.class, code);
  }

  public static RateAmountType getTypeKey(String code) {
    return get(RateAmountType.class, code);
  }

  /**
   * The includeRetired flag is ignored here, unlike the platform, which leaves out retired
   * typecodes when it is false.
   */
  public static List<RateAmountType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(RateAmountType.class);
  }
}
