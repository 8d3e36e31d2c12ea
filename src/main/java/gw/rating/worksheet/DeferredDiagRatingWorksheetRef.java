package gw.rating.worksheet;

import gw.lang.reflect.LazyTypeResolver;
import gw.pl.persistence.core.Key;

/**
 * A reference a diagnostic worksheet keeps to a bean involved in the failed run, made into its
 * reference entity (of the resolved type) only when the diagnostic worksheet is stored.
 */
public class DeferredDiagRatingWorksheetRef<T> {
  private final LazyTypeResolver _refType;
  private final Key _key;

  public DeferredDiagRatingWorksheetRef(LazyTypeResolver refType, Key key) {
    _refType = refType;
    _key = key;
  }

  public Key getKey() {
    return _key;
  }
}
