// Stand-in for the platform's configuration parameter key: a named value with a default, which a
// run may set (from a string, through the key's own validation).
package gw.api.system;

import java.util.Map;

public abstract class ParameterKey<T, K extends ParameterKey<T, K>> {
  private final String _name;
  private final T _default;
  private volatile T _value;
  private volatile boolean _set;
  private boolean _required;
  private boolean _nullOK;

  protected ParameterKey(Map<String, ParameterKey> map, String name, boolean file, T defaultValue) {
    _name = name;
    _default = defaultValue;
    map.put(name, this);
  }

  public String getName() {
    return _name;
  }

  public T getValue() {
    return _set ? _value : _default;
  }

  public void setValue(T value) {
    if (value == null && !_nullOK) {
      throw new IllegalArgumentException("Parameter " + _name + " may not be null");
    }
    _value = value;
    _set = true;
  }

  /** Sets the value as the configuration file gives it, through the key's validation. */
  public void setValueFromString(String value) {
    setValue(fromString(value));
  }

  /** Puts the default back. */
  public void reset() {
    _set = false;
    _value = null;
  }

  public abstract T fromString(String value);

  public boolean isRequired() {
    return _required;
  }

  /** Every value here may be set while running, so marking a key dynamic changes nothing. */
  public K withDynamic() {
    return (K) this;
  }

  public K withRequired() {
    _required = true;
    return (K) this;
  }

  public K nullOK() {
    _nullOK = true;
    return (K) this;
  }
}
