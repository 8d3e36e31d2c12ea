// Stand-in for the platform's string parameter key.
package gw.api.system;

import java.util.Map;

public class StringParameterKey extends ParameterKey<String, StringParameterKey> {
  public StringParameterKey(Map<String, ParameterKey> map, String name, boolean file) {
    this(map, name, file, null);
  }

  public StringParameterKey(Map<String, ParameterKey> map, String name, boolean file, String defaultValue) {
    super(map, name, file, defaultValue);
  }

  /**
   * Ignores the pattern; the platform's key validates values against it.
   */
  public StringParameterKey(Map<String, ParameterKey> map, String name, boolean file, String defaultValue, String pattern, boolean dynamic) {
    this(map, name, file, defaultValue);
    if (dynamic) {
      withDynamic();
    }
  }

  @Override
  public String fromString(String value) {
    return value;
  }
}
