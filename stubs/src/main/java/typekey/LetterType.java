// Stand-in for the platform's generated typekey class LetterType.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class LetterType extends TypeKeyBase {
  public static final LetterType TC_CONFIRMATION = new LetterType("Confirmation");
  public static final LetterType TC_DECLINATION = new LetterType("Declination");
  public static final LetterType TC_NOTTAKENACK = new LetterType("NotTakenAck");

  private LetterType(String code) {
    super(code);
  }

  public static LetterType get(String code) {
    return get(LetterType.class, code);
  }

  public static LetterType getTypeKey(String code) {
    return get(LetterType.class, code);
  }

  public static List<LetterType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(LetterType.class);
  }
}
