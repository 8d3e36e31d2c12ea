// Stand-in for the platform's configured language: a language code such as en.
package com.elnovio.commons.metadata.i18n.config;

public class GWLanguage implements gw.i18n.ILocale {
  private final String _code;

  public GWLanguage(String code) {
    _code = code;
  }

  @Override
  public String getCode() {
    return _code;
  }

  @Override
  public String toString() {
    return _code;
  }
}
