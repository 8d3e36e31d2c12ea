package gw.rating.rtm.validation;

/**
 * Checks the ranges of a range match op. A range includes its lower bound and excludes its upper
 * bound, so ranges that only touch do not overlap.
 */
public class RangeMatchOpValidator {
  /**
   * True when the upper bound of one range is at or below the lower bound of another, that is,
   * the first range lies wholly before the second.
   */
  public boolean doCompare(Comparable<Object> upper, Comparable<Object> lower) {
    return upper.compareTo(lower) <= 0;
  }
}
