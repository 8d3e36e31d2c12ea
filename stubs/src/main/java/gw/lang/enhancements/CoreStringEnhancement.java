// Stand-in for the platform's Gosu enhancement of strings (the members called).
package gw.lang.enhancements;

public class CoreStringEnhancement {
  public static int getlength(String s) {
    return s.length();
  }

  public static boolean isNotBlank(String s) {
    return s != null && !s.trim().isEmpty();
  }
}
