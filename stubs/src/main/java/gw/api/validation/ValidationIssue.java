// Stand-in for the platform's validation issue: one rejection of a bean's field, with its level and reason.
package gw.api.validation;

import gw.pl.persistence.core.Key;

import typekey.ValidationLevel;

public class ValidationIssue {
  private final Key _key;
  private final String _fieldPath;
  private final ValidationLevel _level;
  private final String _reason;

  public ValidationIssue(Key key, String fieldPath, ValidationLevel level, String reason) {
    _key = key;
    _fieldPath = fieldPath;
    _level = level;
    _reason = reason;
  }

  public Key getKey() {
    return _key;
  }

  public String getFieldPath() {
    return _fieldPath;
  }

  public ValidationLevel getLevel() {
    return _level;
  }

  public String getReason() {
    return _reason;
  }
}
