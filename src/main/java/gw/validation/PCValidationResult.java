package gw.validation;

import entity.KeyableBean;

import java.util.ArrayList;
import java.util.List;

import typekey.ValidationLevel;

/**
 * The errors a validation run reported: each names its bean, level and message.
 */
public class PCValidationResult {
  private final List<String> _errors = new ArrayList<>();

  public void addError(KeyableBean bean, ValidationLevel level, String message) {
    _errors.add(bean + " (" + level.getCode() + "): " + message);
  }

  public boolean hasErrors() {
    return !_errors.isEmpty();
  }

  public List<String> getErrors() {
    return _errors;
  }
}
