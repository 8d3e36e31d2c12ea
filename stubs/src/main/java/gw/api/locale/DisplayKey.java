// Stand-in for the platform's display keys: no resource bundles here, so a key shows as itself
// followed by its arguments.
package gw.api.locale;

public class DisplayKey {
  public static String get(String key, Object... args) {
    StringBuilder text = new StringBuilder(key);
    for (Object arg : args) {
      text.append(' ').append(arg);
    }
    return text.toString();
  }
}
