// Stand-in for the platform's generated typekey class FactorQueryStrategy.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FactorQueryStrategy extends TypeKeyBase {
  public static final FactorQueryStrategy TC_MEMORY = new FactorQueryStrategy("memory");
  public static final FactorQueryStrategy TC_DATABASE = new FactorQueryStrategy("database");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<FactorQueryStrategy> TYPE = new TypeListRef<>(FactorQueryStrategy.class, FILTERS);

  private FactorQueryStrategy(String code) {
    super(code);
  }

  public static FactorQueryStrategy get(String code) {
    return get(FactorQueryStrategy.class, code);
  }

  public static FactorQueryStrategy getTypeKey(String code) {
    return get(FactorQueryStrategy.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's getTypeKeys(false) leaves retired
   * typekeys out.
   */
  public static List<FactorQueryStrategy> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(FactorQueryStrategy.class);
  }
}
