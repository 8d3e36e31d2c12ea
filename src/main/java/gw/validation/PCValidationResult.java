package gw.validation;

import entity.KeyableBean;

import java.util.ArrayList;
import java.util.List;

import typekey.ValidationLevel;

/**
 * The errors a validation run reported: each names its bean, level and message.
 */
public class PCValidationResult {
  private final List<Issue> _errors = new ArrayList<>();

  public void addError(KeyableBean bean, ValidationLevel level, String message) {
    addError(bean, level, message, null);
  }

  public boolean hasErrors() {
    return !_errors.isEmpty();
  }

  private final List<Issue> _warnings = new ArrayList<>();

  public void addError(KeyableBean bean, ValidationLevel level, String message, String fieldPath) {
    _errors.add(new Issue(bean, level, message, fieldPath));
  }

  public void addWarning(KeyableBean bean, ValidationLevel level, String message, String fieldPath) {
    _warnings.add(new Issue(bean, level, message, fieldPath));
  }

  public boolean isEmpty() {
    return _errors.isEmpty() && _warnings.isEmpty();
  }

  public String[] getErrorMessages() {
    return _errors.stream().map(Issue::getMessage).toArray(String[]::new);
  }

  /** The beans errors were recorded on, in the order recorded. */
  public List<KeyableBean> getErrorBeans() {
    List<KeyableBean> beans = new ArrayList<>();
    _errors.forEach(issue -> beans.add(issue.getBean()));
    return beans;
  }

  /**
   * One error or warning: the bean, the level, the message and the field it points at.
   */
  public static class Issue {
    private final KeyableBean _bean;
    private final ValidationLevel _level;
    private final String _message;
    private final String _fieldPath;

    Issue(KeyableBean bean, ValidationLevel level, String message, String fieldPath) {
      _bean = bean;
      _level = level;
      _message = message;
      _fieldPath = fieldPath;
    }

    public KeyableBean getBean() {
      return _bean;
    }

    public ValidationLevel getLevel() {
      return _level;
    }

    public String getMessage() {
      return _message;
    }

    public String getFieldPath() {
      return _fieldPath;
    }
  }
}
