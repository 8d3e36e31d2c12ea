// Stand-in for the platform's locale utility: the server's default language.
package gw.api.util;

import typekey.LanguageType;

public class LocaleUtil {
  public static LanguageType getDefaultLanguageType() {
    return LanguageType.TC_EN_US;
  }
}
