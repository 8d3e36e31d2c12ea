// Stand-in for the platform's generated typekey class QuoteType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QuoteType extends TypeKeyBase {
  public static final QuoteType TC_FULL = new QuoteType("Full");
  public static final QuoteType TC_QUICK = new QuoteType("Quick");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<QuoteType> TYPE = new TypeListRef<>(QuoteType.class, FILTERS);

  private QuoteType(String code) {
    super(code);
  }

  public static QuoteType get(String code) {
    return get(QuoteType.class, code);
  }

  public static QuoteType getTypeKey(String code) {
    return get(QuoteType.class, code);
  }

  /**
   * Ignores includeRetired, unlike the platform, which omits retired typecodes when the flag is
   * false.
   */
  public static List<QuoteType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(QuoteType.class);
  }
}
