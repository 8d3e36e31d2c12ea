/*
 * Computes an ordering of match operator indexes for the list it receives, placing interpolating
 * operators after all the others.
 */
package gw.rating.rtm.query;

import gw.internal.gosu.ir.transform.expression.IntervalExpressionTransformer;
import gw.rating.rtm.matchop.InterpolatingMatchOperator;
import gw.rating.rtm.matchop.StatelessMatchOperator;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

public class StatelessMatchOperatorListEnhancement {
  private static List ENHANCED$TYPE;

  static {
    Bootstrap.init();
  }

  /**
   * Returns the operator indexes in sort order: non-interpolating operators first, interpolating ones last.
   */
  public static int[] getSortOrder( List __thiz, int size ) {
    int[] sequence = new int[ size ];
    int lastInterpolatedOpSeen = 0;
    for( int i : IntervalExpressionTransformer._makeIntegerInterval( 0, size, 1, true, false ) ) {
      StatelessMatchOperator matchOp = (StatelessMatchOperator) __thiz.get( i );
      if( matchOp instanceof InterpolatingMatchOperator ) {
        sequence[ size - ++lastInterpolatedOpSeen ] = i;
      }
      else {
        sequence[ i - lastInterpolatedOpSeen ] = i;
      }
    }
    return sequence;
  }
}
