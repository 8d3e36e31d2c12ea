// Stand-in for the platform's Gosu runtime: an integer interval expression (a..b, a..|b ...).
package gw.internal.gosu.ir.transform.expression;

import gw.lang.reflect.interval.IntegerInterval;

public class IntervalExpressionTransformer {
  public static IntegerInterval _makeIntegerInterval(int left, int right, int step, boolean leftClosed, boolean rightClosed) {
    return new IntegerInterval(left, right, step, leftClosed, rightClosed);
  }
}
