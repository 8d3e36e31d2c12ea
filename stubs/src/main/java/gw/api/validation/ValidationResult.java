// Stand-in for the platform's validation result: the errors and warnings rejected so far.
package gw.api.validation;

import gw.pl.persistence.core.Key;

import java.util.ArrayList;
import java.util.List;

import typekey.ValidationLevel;

public class ValidationResult {
  private final List<ValidationIssue> _errors = new ArrayList<>();
  private final List<ValidationIssue> _warnings = new ArrayList<>();

  /**
   * Rejects a field of the bean with the key: an error at errorLevel with errorReason and, when a
   * warning level is given, a warning at it with warningReason.
   */
  public void reject(Key key, String fieldPath, ValidationLevel warningLevel, ValidationLevel errorLevel,
                     String errorReason, String warningReason, String relatedPath, Object source) {
    if (errorLevel != null) {
      _errors.add(new ValidationIssue(key, fieldPath, errorLevel, errorReason));
    }
    if (warningLevel != null) {
      _warnings.add(new ValidationIssue(key, fieldPath, warningLevel, warningReason));
    }
  }

  public List<ValidationIssue> getErrors() {
    return _errors;
  }

  public List<ValidationIssue> getWarnings() {
    return _warnings;
  }
}
