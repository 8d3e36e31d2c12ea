// Stand-in for the platform's validation result: the errors rejected so far (nothing reads warnings).
package gw.api.validation;

import gw.pl.persistence.core.Key;

import java.util.ArrayList;
import java.util.List;

import typekey.ValidationLevel;

public class ValidationResult {
  private final List<ValidationIssue> _errors = new ArrayList<>();

  /**
   * Rejects a field of the bean with the key: an error at errorLevel with errorReason.
   */
  public void reject(Key key, String fieldPath, ValidationLevel warningLevel, ValidationLevel errorLevel,
                     String errorReason, String warningReason, String relatedPath, Object source) {
    if (errorLevel != null) {
      _errors.add(new ValidationIssue(key, fieldPath, errorLevel, errorReason));
    }
  }

  public List<ValidationIssue> getErrors() {
    return _errors;
  }

}
