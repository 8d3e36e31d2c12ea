package gw.rating.rtm.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the row and cell errors found while a rate table is populated or imported.
 */
public class ErrorCollector {
  private final List<RateTableRowError> _errors = new ArrayList<RateTableRowError>();

  public void add(RateTableRowError error) {
    _errors.add(error);
  }

  public List<RateTableRowError> getErrors() {
    return _errors;
  }

  public boolean hasErrors() {
    return !_errors.isEmpty();
  }
}
