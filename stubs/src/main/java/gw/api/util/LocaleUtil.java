// Stand-in for the platform's locale utility: the server's default language, and the locale of a
// language.
package gw.api.util;

import com.elnovio.commons.metadata.i18n.config.GWLanguage;
import com.elnovio.commons.metadata.i18n.config.GWLocale;

import gw.i18n.ILocale;
import gw.pl.util.GWRunnable;

import typekey.LanguageType;

public class LocaleUtil {
  public static LanguageType getDefaultLanguageType() {
    return LanguageType.TC_EN_US;
  }

  /** The locale of a language typekey, or null for no language. */
  public static ILocale toLanguage(LanguageType language) {
    return language == null ? null : language::getCode;
  }

  private static final GWLocale DEFAULT_LOCALE = new GWLocale("en_US");
  private static final GWLanguage DEFAULT_LANGUAGE = new GWLanguage("en");
  private static final ThreadLocal<GWLocale> CURRENT_LOCALE = new ThreadLocal<>();
  private static final ThreadLocal<GWLanguage> CURRENT_LANGUAGE = new ThreadLocal<>();

  /** The locale of this thread's work: the server default unless a run set another. */
  public static GWLocale getCurrentLocale() {
    return CURRENT_LOCALE.get() != null ? CURRENT_LOCALE.get() : DEFAULT_LOCALE;
  }

  public static GWLanguage getCurrentLanguage() {
    return CURRENT_LANGUAGE.get() != null ? CURRENT_LANGUAGE.get() : DEFAULT_LANGUAGE;
  }

  /** Runs the work with the locale and language as current (null keeps the current one). */
  public static void runAsCurrentLocaleAndLanguage(GWLocale locale, GWLanguage language, GWRunnable work) {
    GWLocale oldLocale = CURRENT_LOCALE.get();
    GWLanguage oldLanguage = CURRENT_LANGUAGE.get();
    CURRENT_LOCALE.set(locale != null ? locale : oldLocale);
    CURRENT_LANGUAGE.set(language != null ? language : oldLanguage);
    try {
      work.run();
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      CURRENT_LOCALE.set(oldLocale);
      CURRENT_LANGUAGE.set(oldLanguage);
    }
  }

  /** Runs the runnable with the language as the current one; what it throws goes through as is. */
  public static void runAsCurrentLanguage(ILocale language, gw.pl.util.GWRunnable runnable) {
    GWLanguage previous = CURRENT_LANGUAGE.get();
    CURRENT_LANGUAGE.set(language == null ? null : new GWLanguage(language.getCode()));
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
