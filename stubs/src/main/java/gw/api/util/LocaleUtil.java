// Stand-in for the platform's locale utility.
package gw.api.util;

import gw.i18n.ILocale;

import typekey.LanguageType;

public class LocaleUtil {
  /** The locale of a language typekey, or null for no language. */
  public static ILocale toLanguage(LanguageType language) {
    return language == null ? null : language::getCode;
  }

  private static final ThreadLocal<ILocale> CURRENT_LANGUAGE = new ThreadLocal<>();

  /** The language set for this thread by runAsCurrentLanguage, or null. */
  public static ILocale getCurrentLanguage() {
    return CURRENT_LANGUAGE.get();
  }

  /** Runs the runnable with the language as the current one; what it throws goes through as is. */
  public static void runAsCurrentLanguage(ILocale language, gw.pl.util.GWRunnable runnable) {
    ILocale previous = CURRENT_LANGUAGE.get();
    CURRENT_LANGUAGE.set(language);
    try {
      runnable.run();
    } catch (Exception e) {
      throw LocaleUtil.<RuntimeException>sneakyThrow(e);
    } finally {
      CURRENT_LANGUAGE.set(previous);
    }
  }

  private static <E extends Exception> E sneakyThrow(Exception e) throws E {
    throw (E) e;
  }
}
