// Stand-in for the platform's display key object: no resource bundles here, so a key shows as
// itself followed by its arguments (as gw.api.locale.DisplayKey).
package com.elnovio.pl.system.locale;

public class DisplayKey {
  private final String _key;

  public DisplayKey(String key) {
    _key = key;
  }

  public String localize(Object... args) {
    return gw.api.locale.DisplayKey.get(_key, args);
  }
}
