/*
 * Static Iterable enhancement that maps each element to a MonetaryAmount through a transform
 * function and totals the results into a single amount in the requested currency; the mapped
 * amounts may be in mixed currencies.
 */
package gw.lang.enhancements;

import gw.api.util.MultiCurrencySummation;
import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.lang.function.IFunction1;
import gw.lang.reflect.LazyTypeResolver;
import gw.pl.currency.MonetaryAmount;

import java.util.Iterator;

import manifold.internal.runtime.Bootstrap;

import typekey.Currency;

public class PCIterableMonetaryAmountSumEnhancement<T> {

  private static Iterable ENHANCED$TYPE;
  LazyTypeResolver typeparam$T;

  static {
    Bootstrap.init();
  }

  public static MonetaryAmount sumDifferentCurriences( final Iterable iterable, Currency currency, IFunction1 transform ) {

    MultiCurrencySummation summation = new MultiCurrencySummation();

    // a null iterable yields no iterator and is summed as empty
    Iterator iterator = ForEachStatementTransformer.makeIterator( iterable, true );
    if ( iterator != null ) {
      while ( iterator.hasNext() ) {
        // The cast throws ClassCastException if the transform returns anything other than a
        // MonetaryAmount. Each result goes into the one summation, which is totalled once after
        // the loop.
        summation.add( (MonetaryAmount) transform.invoke( iterator.next() ) );
      }
    }

    return summation.sum( currency );
  }

}
