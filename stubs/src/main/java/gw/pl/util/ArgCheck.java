// Stand-in for the platform's argument checks.
package gw.pl.util;

public class ArgCheck {
  public static void isTrue(boolean condition, String argName) {
    if (!condition) {
      throw new IllegalArgumentException("Invalid argument: " + argName);
    }
  }
}
