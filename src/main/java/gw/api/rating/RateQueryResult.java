package gw.api.rating;

import java.util.Map;

/**
 * The result of a rate table query: the factor asked for, and all the factors of the row found.
 * Both are empty when no row answered.
 */
public class RateQueryResult<R> {
  private final R _factor;
  private final Map<String, Object> _factors;

  public RateQueryResult(R factor, Map<String, Object> factors) {
    _factor = factor;
    _factors = factors;
  }

  private FactorSourceWorksheetLogger _factorSource;

  public RateQueryResult(R factor, Map<String, Object> factors, FactorSourceWorksheetLogger factorSource) {
    this(factor, factors);
    _factorSource = factorSource;
  }

  /** Where the factor came from; null when the query did not say. */
  public FactorSourceWorksheetLogger getFactorSource() {
    return _factorSource;
  }

  public R getFactor() {
    return _factor;
  }

  public Map<String, Object> getFactors() {
    return _factors;
  }

}
