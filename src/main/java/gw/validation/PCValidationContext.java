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

  /**
   * True when this context runs at the given level or a higher one; a null level is always met.
   */
  public boolean isAtLeast(ValidationLevel level) {
    return level == null || (_level != null && _level.compareTo(level) >= 0);
  }
}
