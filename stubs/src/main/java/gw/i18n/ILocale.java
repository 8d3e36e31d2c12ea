// Stand-in for the platform's locale: a language or locale code.
package gw.i18n;

public interface ILocale {
  String getCode();
}
