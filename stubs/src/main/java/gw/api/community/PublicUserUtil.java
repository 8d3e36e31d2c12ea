// Stand-in for the platform's user utility: the current user is the user of the current service
// token.
package gw.api.community;

import com.elnovio.pl.system.dependency.PLDependencies;

import entity.User;

public class PublicUserUtil {
  public User getCurrentUser() {
    return PLDependencies.getCommonDependencies().getCurrentUser();
  }

  /** The current user's locale: the one the user's work runs in. */
  public com.elnovio.commons.metadata.i18n.config.GWLocale getCurrentLocale() {
    return gw.api.util.LocaleUtil.getCurrentLocale();
  }

  public com.elnovio.commons.metadata.i18n.config.GWLanguage getCurrentLanguage() {
    return gw.api.util.LocaleUtil.getCurrentLanguage();
  }
}
