/*
 * Static arithmetic helpers for money and decimal values that return null, rather than throwing,
 * when any operand is null. A missing input therefore carries through as a null result. The sum
 * helper maps each element with a caller-supplied function and applies the same null rule.
 */
package gw.reinsurance;

import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.IFunction1;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.currency.MonetaryAmount;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Iterator;

import manifold.internal.runtime.Bootstrap;

/**
 * Null safe math functionality
 */
public class NullSafeMath implements IGosuClassObject {

  static {
    Bootstrap.init();
  }

  public static MonetaryAmount nsAdd(MonetaryAmount a, MonetaryAmount b) {
    return a != null && b != null ? (MonetaryAmount) a.add(b) : null;
  }

  public static MonetaryAmount nsSub(MonetaryAmount a, MonetaryAmount b) {
    return a != null && b != null ? (MonetaryAmount) a.subtract(b) : null;
  }

  public static BigDecimal nsMult(BigDecimal a, BigDecimal b) {
    return a != null && b != null ? a.multiply(b) : null;
  }

  public static BigDecimal nsDiv(BigDecimal a, BigDecimal b) {
    // DECIMAL128 rounds to 34 digits, so 1/3 gives a rounded quotient instead of throwing on an
    // endless expansion; a zero divisor still throws.
    return a != null && b != null ? a.divide(b, MathContext.DECIMAL128) : null;
  }

  public static BigDecimal nsSum(Object[] list, IFunction1 toBigDec) {
    BigDecimal sum = BigDecimal.ZERO;
    // a null array yields no iterator and sums to zero
    Iterator iterator = ForEachStatementTransformer.makeIterator(list, false);
    if (iterator != null) {
      while (iterator.hasNext()) {
        Object bd = iterator.next();
        BigDecimal bigDecimal = (BigDecimal) toBigDec.invoke(bd);
        // One null mapped value makes the whole sum null: the values 1, null, 2 give null, not 3.
        if (bigDecimal == null) {
          return null;
        } else {
          sum = sum.add(bigDecimal);
        }
      }
    }
    // An empty array returns zero.
    return sum;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
