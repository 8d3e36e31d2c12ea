// Stand-in for the platform's boolean parameter key.
package gw.api.system;

import java.util.Map;

public class BooleanParameterKey extends ParameterKey<Boolean, BooleanParameterKey> {
  public BooleanParameterKey(Map<String, ParameterKey> map, String name, boolean file, Boolean defaultValue) {
    super(map, name, file, defaultValue);
  }

  @Override
  public Boolean fromString(String value) {
    return value == null ? null : Boolean.valueOf(value.trim());
  }
}
