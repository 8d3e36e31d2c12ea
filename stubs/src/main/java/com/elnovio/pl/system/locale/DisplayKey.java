// Stand-in for the platform's display key object: localizes to the key itself (no bundles).
package com.elnovio.pl.system.locale;

public class DisplayKey {
  private final String _key;

  public DisplayKey(String key) {
    _key = key;
  }

  public String localize() {
    return gw.api.locale.DisplayKey.get(_key);
  }
}
