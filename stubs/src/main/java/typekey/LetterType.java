// Stand-in for the platform's generated typekey class LetterType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LetterType extends TypeKeyBase {
  public static final LetterType TC_CONFIRMATION = new LetterType("Confirmation");
  public static final LetterType TC_DECLINATION = new LetterType("Declination");
  public static final LetterType TC_NOTTAKENACK = new LetterType("NotTakenAck");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<LetterType> TYPE = new TypeListRef<>(LetterType.class, FILTERS);

  private LetterType(String code) {
    super(code);
  }

  public static LetterType get(String code) {
    return get(LetterType.class, code);
  }

  public static LetterType getTypeKey(String code) {
    return get(LetterType.class, code);
  }

  /**
   * Ignores includeRetired, unlike the platform's typekey, which leaves out retired typecodes when
   * it is false.
   */
  public static List<LetterType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(LetterType.class);
  }
}
