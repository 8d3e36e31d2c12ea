// Stand-in for the platform's Gosu enhancement of monetary amounts.
package gw.financials;

import gw.pl.currency.MonetaryAmount;

public class MonetaryAmountCoreEnhancement {
  public static boolean isIsZero(MonetaryAmount amount) {
    return amount.getAmount().signum() == 0;
  }
}
