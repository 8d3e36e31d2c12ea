package gw.validation;

import typekey.ValidationLevel;

/**
 * The context of one validation run: the level validated at and the result the checks report to.
 */
public class PCValidationContext {
  private final ValidationLevel _level;
  private final PCValidationResult _result = new PCValidationResult();

  public PCValidationContext(ValidationLevel level) {
    _level = level;
  }

  public ValidationLevel getLevel() {
    return _level;
  }

  public PCValidationResult getResult() {
    return _result;
  }
}
