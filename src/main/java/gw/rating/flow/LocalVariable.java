package gw.rating.flow;

import gw.lang.reflect.IType;

/**
 * A local variable a routine's steps store into, as the editor offers it: the variable, the factor
 * of a multi-factor variable when it is one, the label and the type. A variable stored with two
 * different types has none.
 */
public class LocalVariable {
  private final String _name;
  private final String _fieldName;
  private final String _label;
  private IType _type;
  private boolean _typeConflict;

  public LocalVariable(String name, String fieldName, String label, IType type) {
    _name = name;
    _fieldName = fieldName;
    _label = label;
    _type = type;
  }

  public String getName() {
    return _name;
  }

  public String getLabel() {
    return _label;
  }

  /** The type, or null once another store gave the variable a different type. */
  public IType getType() {
    return _typeConflict ? null : _type;
  }

  /** Another store of the variable: its type must be the same. */
  public void checkType(IType type) {
    if (_type == null) {
      _type = type;
    } else if (type != null && !type.equals(_type)) {
      _typeConflict = true;
    }
  }

  @Override
  public String toString() {
    return _label;
  }
}
