// Stand-in for the platform's crypt utility (its shared instance only).
package com.elnovio.commons.util;

public class CryptUtil {
  private static final CryptUtil SHARED = new CryptUtil();

  public static CryptUtil getSharedInstance() {
    return SHARED;
  }
}
