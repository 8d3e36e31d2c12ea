// Stand-in for the platform's generated typekey class RoundingScaleType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RoundingScaleType extends TypeKeyBase {
  public static final RoundingScaleType TC_WHOLE = new RoundingScaleType("whole");
  public static final RoundingScaleType TC_TENTHS = new RoundingScaleType("tenths");
  public static final RoundingScaleType TC_HUNDREDTHS = new RoundingScaleType("hundredths");
  public static final RoundingScaleType TC_THOUSANDTHS = new RoundingScaleType("thousandths");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<RoundingScaleType> TYPE = new TypeListRef<>(RoundingScaleType.class, FILTERS);

  private RoundingScaleType(String code) {
    super(code);
  }

  public static RoundingScaleType get(String code) {
    return get(RoundingScaleType.class, code);
  }

  public static RoundingScaleType getTypeKey(String code) {
    return get(RoundingScaleType.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub; the platform's generated typekey leaves out
   * retired typecodes when it is false.
   */
  public static List<RoundingScaleType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(RoundingScaleType.class);
  }
}
