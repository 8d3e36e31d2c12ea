/*
 * Static BigDecimal enhancement that wraps an amount in a MonetaryAmount, with either a given
 * currency or the default currency from CurrencyUtil.
 */
package gw.lang.enhancements;

import gw.api.util.CurrencyUtil;
import gw.pl.currency.MonetaryAmount;

import java.math.BigDecimal;

import manifold.internal.runtime.Bootstrap;

import typekey.Currency;

public class PCBigDecimalEnhancement {

  private static BigDecimal ENHANCED$TYPE;

  static {
    Bootstrap.init();
  }

  public static MonetaryAmount ofCurrency( final BigDecimal amount, Currency currency ) {
    return new MonetaryAmount(amount, currency );
  }

  public static MonetaryAmount ofDefaultCurrency( final BigDecimal amount ) {
    // The default currency is looked up on each call.
    return new MonetaryAmount(amount, CurrencyUtil.getDefaultCurrency() );
  }
}
