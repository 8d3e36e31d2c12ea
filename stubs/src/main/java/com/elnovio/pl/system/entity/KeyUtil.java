// Stand-in for the platform's key utility.
package com.elnovio.pl.system.entity;

import gw.pl.persistence.core.Key;

public class KeyUtil {
  /** The key with its entity type, e.g. "Account:12". */
  public static String toVerboseString(Key key) {
    return key == null ? "null" : (key.getType() == null ? "?" : key.getType().getRelativeName()) + ":" + key.getValue();
  }
}
