// Stand-in for the platform's key utility.
package com.elnovio.pl.system.entity;

import gw.pl.persistence.core.Key;

public class KeyUtil {
  /** The key with its entity type, e.g. "Account:12". */
  public static String toVerboseString(Key key) {
    return key == null ? "null" : (key.getType() == null ? "?" : key.getType().getRelativeName()) + ":" + key.getValue();
  }

  /** The key as text, "{entity name}:{ID}"; null for null. */
  public static String encodeToString(Key key) {
    return key == null ? null : key.getType().getRelativeName() + ":" + key.getValue();
  }

  /** The key that encodeToString wrote; null for null. */
  public static Key decodeFromString(String encoded) {
    if (encoded == null) {
      return null;
    }
    int colon = encoded.lastIndexOf(':');
    gw.entity.IEntityType type = (gw.entity.IEntityType) gw.lang.reflect.TypeSystem.getByFullName("entity." + encoded.substring(0, colon));
    return new Key(type, Long.parseLong(encoded.substring(colon + 1)));
  }
}
