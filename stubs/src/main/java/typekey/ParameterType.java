// Stand-in for the platform's generated typekey class ParameterType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ParameterType extends TypeKeyBase {
  public static final ParameterType TC_STRING = new ParameterType("String");
  public static final ParameterType TC_INTEGER = new ParameterType("Integer");
  public static final ParameterType TC_BOOLEAN = new ParameterType("Boolean");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ParameterType> TYPE = new TypeListRef<>(ParameterType.class, FILTERS);

  private ParameterType(String code) {
    super(code);
  }

  public static ParameterType get(String code) {
    return get(ParameterType.class, code);
  }

  public static ParameterType getTypeKey(String code) {
    return get(ParameterType.class, code);
  }

  /**
   * Ignores includeRetired, unlike the platform's typekey, which leaves out retired typecodes when
   * the flag is false.
   */
  public static List<ParameterType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ParameterType.class);
  }
}
