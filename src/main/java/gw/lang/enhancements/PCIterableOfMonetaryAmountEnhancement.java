/*
 * Static enhancement on an iterable of MonetaryAmounts that adds every element to a
 * MultiCurrencySummation and returns the total in the requested currency. The two variants differ
 * only in the final sum call: one passes just the currency, and the other also passes an FX rate
 * market and a rate date.
 */
package gw.lang.enhancements;

import gw.api.util.MultiCurrencySummation;
import gw.lang.function.Procedure1;
import gw.pl.currency.MonetaryAmount;

import java.util.Date;

import manifold.internal.runtime.Bootstrap;

import typekey.Currency;
import typekey.FXRateMarket;

/**
 * Enhancement for multi-currency summation over an iterable of MonetaryAmounts
 *
 */
public class PCIterableOfMonetaryAmountEnhancement
{

  private static Iterable ENHANCED$TYPE;

  static
  {
    Bootstrap.init();
  }

  public static MonetaryAmount sumDifferentCurriences( final Iterable<MonetaryAmount> iterable, Currency currency )
  {

    // The summation sits in a one-element final array, which the anonymous Procedure1 captures and
    // adds to for each element that CoreIterableEnhancement.each visits.
    final MultiCurrencySummation[] summation = {new MultiCurrencySummation()}; 
    CoreIterableEnhancement.each( iterable,
            new Procedure1 () {
              public final void invoke ( Object amount )
              {
                summation[0].add( (MonetaryAmount) amount );
              }
            }
    );

    return summation[0].sum( currency );
  }

  public static MonetaryAmount sumDifferentCurrencies( final Iterable<MonetaryAmount> iterable, Currency currency, FXRateMarket market, Date rateDate )
  {
    final MultiCurrencySummation[] summation = {new MultiCurrencySummation()};
    CoreIterableEnhancement.each( iterable,
            new Procedure1 () {
              public final void invoke ( Object amount )
              {
                summation[0].add( (MonetaryAmount) amount );
              }
            }
    );
    // Unlike the two-argument variant, this conversion is given an explicit rate market and rate
    // date.
    return summation[0].sum( currency, market, rateDate );
  }
}
