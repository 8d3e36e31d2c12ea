// Stand-in for the platform's generated typekey class Currency.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class Currency extends TypeKeyBase {
  public static final Currency TC_USD = new Currency("usd");
  public static final Currency TC_EUR = new Currency("eur");
  public static final Currency TC_GBP = new Currency("gbp");
  public static final Currency TC_CAD = new Currency("cad");
  public static final Currency TC_JPY = new Currency("jpy");

  private Currency(String code) {
    super(code);
  }

  public static Currency get(String code) {
    return get(Currency.class, code);
  }

  public static Currency getTypeKey(String code) {
    return get(Currency.class, code);
  }

  public static List<Currency> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(Currency.class);
  }
}
