// Stand-in for the platform's locale utility.
package gw.api.util;

import gw.i18n.ILocale;

import typekey.LanguageType;

public class LocaleUtil {
  /** The locale of a language typekey, or null for no language. */
  public static ILocale toLanguage(LanguageType language) {
    return language == null ? null : language::getCode;
  }
}
