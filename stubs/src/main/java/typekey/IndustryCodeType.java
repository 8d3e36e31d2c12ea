// Stand-in for the platform's generated typekey class IndustryCodeType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IndustryCodeType extends TypeKeyBase {
  public static final IndustryCodeType TC_SIC = new IndustryCodeType("SIC");
  public static final IndustryCodeType TC_NAICS = new IndustryCodeType("NAICS");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<IndustryCodeType> TYPE = new TypeListRef<>(IndustryCodeType.class, FILTERS);

  private IndustryCodeType(String code) {
    super(code);
  }

  public static IndustryCodeType get(String code) {
    return get(IndustryCodeType.class, code);
  }

  public static IndustryCodeType getTypeKey(String code) {
    return get(IndustryCodeType.class, code);
  }

  /**
   * The stub ignores includeRetired; the platform's getTypeKeys(false) omits retired typekeys.
   */
  public static List<IndustryCodeType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(IndustryCodeType.class);
  }
}
