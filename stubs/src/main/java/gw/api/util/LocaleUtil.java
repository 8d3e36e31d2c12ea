// Stand-in for the platform's locale utility: the server's default language, and the locale of a
// language.
package gw.api.util;

import gw.i18n.ILocale;

import typekey.LanguageType;

public class LocaleUtil {
  public static LanguageType getDefaultLanguageType() {
    return LanguageType.TC_EN_US;
  }

  /** The locale of a language typekey, or null for no language. */
  public static ILocale toLanguage(LanguageType language) {
    return language == null ? null : language::getCode;
  }
}
