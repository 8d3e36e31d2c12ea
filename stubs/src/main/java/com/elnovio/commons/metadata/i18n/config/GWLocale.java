// Stand-in for the platform's configured locale: a locale code such as en_US.
package com.elnovio.commons.metadata.i18n.config;

public class GWLocale {
  private final String _code;

  public GWLocale(String code) {
    _code = code;
  }

  public String getCode() {
    return _code;
  }

  @Override
  public String toString() {
    return _code;
  }
}
