// Stand-in for the platform's argument checks.
package gw.pl.util;

/**
 * Failed checks throw IllegalArgumentException, its message naming the argument or given.
 */
public class ArgCheck {
  public static void isTrue(boolean condition, String argName) {
    if (!condition) {
      throw new IllegalArgumentException("Invalid argument: " + argName);
    }
  }

  public static void nonNull(Object value, String name) {
    if (value == null) {
      throw new IllegalArgumentException(name + " cannot be null");
    }
  }

  public static void after(java.util.Date date, java.util.Date other, String argName) {
    if (!date.after(other)) {
      throw new IllegalArgumentException(argName + " must be after " + other);
    }
  }

  public static void satisfiesCriteria(boolean satisfied, String message) {
    if (!satisfied) {
      throw new IllegalArgumentException(message);
    }
  }
}
