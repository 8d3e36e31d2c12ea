// Stand-in for the platform's assertion helper.
package gw.pl.util;

public class Throw {
  /** Throws with the given message, unless there is no message (the check passed). */
  public static void unless(String failureMessage) {
    if (failureMessage != null) {
      throw new IllegalStateException(failureMessage);
    }
  }

  /** Throws the exception, unless there is none (the check passed). */
  public static void unless(RuntimeException failure) {
    if (failure != null) {
      throw failure;
    }
  }
}
