package gw.api.rating;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Several factors of one rate table row, by factor code, with where they came from.
 */
public class MultiFactorVariable {
  private final Map<String, Object> _factors;
  private final FactorSourceWorksheetLogger _factorSource;

  public MultiFactorVariable(Map<String, Object> factors, FactorSourceWorksheetLogger factorSource) {
    _factors = new LinkedHashMap<>(factors);
    _factorSource = factorSource;
  }

  public Object getFactor(String factorCode) {
    return _factors.get(factorCode);
  }

  public Map<String, Object> getFactors() {
    return _factors;
  }

  public FactorSourceWorksheetLogger getFactorSource() {
    return _factorSource;
  }

  @Override
  public String toString() {
    return _factors.toString();
  }
}
