// Stand-in for the platform's web template keys, by name.
package com.elnovio.pl.web.render.template;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class WebTemplateKeys {
  protected static final Map<String, WebTemplateKey> allKeys = new ConcurrentSkipListMap<>();

  /** A named web template; listed among all keys when created. */
  public static class WebTemplateKey {
    public WebTemplateKey(String name) {
      allKeys.put(name, this);
    }
  }
}
