// Stand-in for the platform's generated typekey class LanguageType.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class LanguageType extends TypeKeyBase {
  public static final LanguageType TC_EN_US = new LanguageType("en_US");
  public static final LanguageType TC_FR_FR = new LanguageType("fr_FR");
  public static final LanguageType TC_DE_DE = new LanguageType("de_DE");

  private LanguageType(String code) {
    super(code);
  }

  public static LanguageType get(String code) {
    return get(LanguageType.class, code);
  }

  public static LanguageType getTypeKey(String code) {
    return get(LanguageType.class, code);
  }

  public static List<LanguageType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(LanguageType.class);
  }
}
