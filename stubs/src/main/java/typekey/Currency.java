// Stand-in for the platform's generated typekey class Currency.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Currency extends TypeKeyBase {
  public static final Currency TC_USD = new Currency("usd");
  public static final Currency TC_EUR = new Currency("eur");
  public static final Currency TC_GBP = new Currency("gbp");
  public static final Currency TC_CAD = new Currency("cad");
  public static final Currency TC_JPY = new Currency("jpy");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<Currency> TYPE = new TypeListRef<>(Currency.class, FILTERS);

  private Currency(String code) {
    super(code);
  }

  public static Currency get(String code) {
    return get(Currency.class, code);
  }

  public static Currency getTypeKey(String code) {
    return get(Currency.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's getTypeKeys(false) leaves retired
   * typekeys out.
   */
  public static List<Currency> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(Currency.class);
  }
}
