// Stand-in for the platform's Gosu enhancement of strings (the members called).
package gw.lang.enhancements;

public class CoreStringEnhancement {
  public static int getlength(String s) {
    return s.length();
  }

  public static boolean isNotBlank(String s) {
    return s != null && !s.trim().isEmpty();
  }

  public static String repeat(String s, int times) {
    return s.repeat(Math.max(0, times));
  }

  /** True when the string holds a non-whitespace character. */
  public static boolean isHasContent(String s) {
    return s != null && !s.isBlank();
  }

  public static int countMatches(String s, String sub) {
    int count = 0;
    for (int i = s.indexOf(sub); i >= 0; i = s.indexOf(sub, i + sub.length())) {
      count++;
    }
    return count;
  }

  public static int getsize(String s) {
    return s.length();
  }
}
