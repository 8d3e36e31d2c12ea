/*
 * Checks a string parameter against the four UnitOfDistance constants, ignoring case, before the
 * inherited fromString handles it, and any other value fails.
 */
package gw.api.system;

import java.util.Arrays;
import java.util.Map;

/**
 * Parameter Key for UnitOfDistance
 */
public class UnitOfDistanceParameterKey extends StringParameterKey {
  public UnitOfDistanceParameterKey(Map<String, ParameterKey> map, String name, boolean file) {
    super(map, name, file, null);
  }

  public UnitOfDistanceParameterKey(Map<String, ParameterKey> map, String name, boolean file, String defaultValue) {
    super(map, name, file, defaultValue);
  }

  @Override
  public String fromString(final String value) {
    try {
      // For example, "km" becomes "KM", matches no constant and is rethrown as an
      // IllegalArgumentException listing [MILE, FOOT, KILOMETER, METER]. A null value also ends up
      // there, through the NullPointerException from toUpperCase.
      UnitOfDistance.valueOf(value.toUpperCase());
    } catch (final Exception ignored) {
      throw new IllegalArgumentException("Invalid UnitOfDistance \"" + value + "\" specified in config file; must be one of " + Arrays.asList(UnitOfDistance.values()));
    }

    return super.fromString(value);
  }

  private enum UnitOfDistance {
    MILE,
    FOOT,
    KILOMETER,
    METER
  }
}
