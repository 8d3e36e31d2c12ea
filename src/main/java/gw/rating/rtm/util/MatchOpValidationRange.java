/*
 * Holds a min/max range used in range match-operator validation and tests two ranges for overlap.
 * before and after each pass one bound of this range and the opposite bound of the other to the
 * validator's doCompare. overlapsWith reports overlap unless either test returns true. A null
 * bound makes that test false, so a range with an open end overlaps by default.
 */
package gw.rating.rtm.util;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.rtm.validation.RangeMatchOpValidator;

import manifold.internal.runtime.Bootstrap;

public class MatchOpValidationRange implements IGosuClassObject {
  Comparable<Object> _max;
  Comparable<Object> _min;
  /**
   * Supplies the comparison for before and after; it is not checked for null, so it must be set
   * whenever both compared bounds are non-null.
   */
  RangeMatchOpValidator _validator;

  static {
    Bootstrap.init();
  }

  public MatchOpValidationRange(RangeMatchOpValidator validator, Comparable<Object> min, Comparable<Object> max) {
    this._min = min;
    this._max = max;
    this._validator = validator;
  }

  public Comparable<Object> getitsMax() {
    return _max;
  }

  public void setitsMax(Comparable<Object> value) {
    this._max = value;
  }

  public Comparable<Object> getitsMin() {
    return _min;
  }

  public void setitsMin(Comparable<Object> value) {
    this._min = value;
  }

  /**
   * Checks before first, then after; true only when neither comparison returns true.
   */
  public boolean overlapsWith(MatchOpValidationRange other) {
    if (this.before(other)) {
      return false;
    }
    if (this.after(other)) {
      return false;
    }
    return true;
  }

  /**
   * Passes this range's max as the first argument and the other's min as the second, and returns
   * doCompare's answer unchanged.
   */
  public boolean before(MatchOpValidationRange other) {
    MatchOpValidationRange otherRange = other;
    Comparable otherMin = otherRange == null ? (Comparable) null : otherRange.getitsMin();
    if (otherMin != null) {
      MatchOpValidationRange thisRange = this;
      Comparable thisMax = thisRange == null ? (Comparable) null : thisRange.getitsMax();
      if (thisMax != null) {
        RangeMatchOpValidator validator = _validator;
        MatchOpValidationRange upperRange = this;
        Comparable upper = upperRange == null ? (Comparable) null : upperRange.getitsMax();
        MatchOpValidationRange lowerRange = other;
        Comparable lower = lowerRange == null ? (Comparable) null : lowerRange.getitsMin();
        boolean compared = validator.doCompare(upper, lower);
        boolean result = compared;
        return result;
      }
    }
    return false;
  }

  /**
   * Mirror of before: the other range's max goes first and this range's min second, so with a
   * shared validator a.after(b) equals b.before(a).
   */
  public boolean after(MatchOpValidationRange other) {
    MatchOpValidationRange otherRange = other;
    Comparable otherMax = otherRange == null ? (Comparable) null : otherRange.getitsMax();
    if (otherMax != null) {
      MatchOpValidationRange thisRange = this;
      Comparable thisMin = thisRange == null ? (Comparable) null : thisRange.getitsMin();
      if (thisMin != null) {
        RangeMatchOpValidator validator = _validator;
        MatchOpValidationRange upperRange = other;
        Comparable upper = upperRange == null ? (Comparable) null : upperRange.getitsMax();
        MatchOpValidationRange lowerRange = this;
        Comparable lower = lowerRange == null ? (Comparable) null : lowerRange.getitsMin();
        boolean compared = validator.doCompare(upper, lower);
        boolean result = compared;
        return result;
      }
    }
    return false;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
