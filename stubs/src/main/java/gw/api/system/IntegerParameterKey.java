// Stand-in for the platform's integer parameter key, with optional bounds.
package gw.api.system;

import java.util.Map;

public class IntegerParameterKey extends ParameterKey<Integer, IntegerParameterKey> {
  private final Integer _min;
  private final Integer _max;

  public IntegerParameterKey(Map<String, ParameterKey> map, String name, boolean file) {
    this(map, name, file, null, null, null);
  }

  public IntegerParameterKey(Map<String, ParameterKey> map, String name, boolean file, Integer defaultValue) {
    this(map, name, file, defaultValue, null, null);
  }

  public IntegerParameterKey(Map<String, ParameterKey> map, String name, boolean file, Integer defaultValue, Integer min, Integer max) {
    super(map, name, file, defaultValue);
    _min = min;
    _max = max;
  }

  public IntegerParameterKey(Map<String, ParameterKey> map, String name, boolean file, Integer defaultValue, Integer min, Integer max, boolean dynamic) {
    this(map, name, file, defaultValue, min, max);
    if (dynamic) {
      withDynamic();
    }
  }

  @Override
  public Integer fromString(String value) {
    if (value == null) {
      return null;
    }
    int i = Integer.parseInt(value.trim());
    if ((_min != null && i < _min) || (_max != null && i > _max)) {
      throw new IllegalArgumentException("Parameter " + getName() + " out of range: " + i);
    }
    return i;
  }
}
