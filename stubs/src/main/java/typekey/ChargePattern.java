// Stand-in for the platform's generated typekey class ChargePattern.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChargePattern extends TypeKeyBase {
  public static final ChargePattern TC_PREMIUM = new ChargePattern("Premium");
  public static final ChargePattern TC_TAXES = new ChargePattern("Taxes");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ChargePattern> TYPE = new TypeListRef<>(ChargePattern.class, FILTERS);

  private ChargePattern(String code) {
    super(code);
  }

  public static ChargePattern get(String code) {
    return get(ChargePattern.class, code);
  }

  public static ChargePattern getTypeKey(String code) {
    return get(ChargePattern.class, code);
  }

  /**
   * The stub ignores includeRetired; the platform's getTypeKeys(false) omits retired typekeys.
   */
  public static List<ChargePattern> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ChargePattern.class);
  }
}
