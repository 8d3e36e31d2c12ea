// Stand-in for the Gosu runtime's String enhancement (the members this project calls).
package gw.lang.enhancements;

public class CoreStringEnhancement {
  public static boolean isNotBlank(String s) {
    return s != null && !s.trim().isEmpty();
  }
}
