// Stand-in for the platform's validation issue on one field: its message and the bean it concerns.
package gw.api.validation;

import gw.pl.persistence.core.Key;

public class FieldValidation {
  private final String _fieldPath;
  private final String _message;
  private Key _relatedBeanID;

  public FieldValidation(String fieldPath, String message) {
    _fieldPath = fieldPath;
    _message = message;
  }

  public String getFieldPath() {
    return _fieldPath;
  }

  public String getMessage() {
    return _message;
  }

  public Key getRelatedBeanID() {
    return _relatedBeanID;
  }

  public void setRelatedBeanID(Key relatedBeanID) {
    _relatedBeanID = relatedBeanID;
  }
}
