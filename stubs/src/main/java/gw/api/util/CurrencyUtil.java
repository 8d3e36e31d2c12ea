// Stand-in for the platform's currency utility: the configured default currency.
package gw.api.util;

import typekey.Currency;

public class CurrencyUtil {
  private static volatile Currency _defaultCurrency = Currency.TC_USD;

  public static Currency getDefaultCurrency() {
    return _defaultCurrency;
  }

}
