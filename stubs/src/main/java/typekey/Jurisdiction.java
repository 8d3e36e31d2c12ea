// Stand-in for the platform's generated typekey class Jurisdiction.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Jurisdiction extends TypeKeyBase {
  public static final Jurisdiction TC_AK = new Jurisdiction("AK");
  public static final Jurisdiction TC_AL = new Jurisdiction("AL");
  public static final Jurisdiction TC_CA = new Jurisdiction("CA");
  public static final Jurisdiction TC_NY = new Jurisdiction("NY");
  public static final Jurisdiction TC_TX = new Jurisdiction("TX");
  public static final Jurisdiction TC_WA = new Jurisdiction("WA");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<Jurisdiction> TYPE = new TypeListRef<>(Jurisdiction.class, FILTERS);

  private Jurisdiction(String code) {
    super(code);
  }

  public static Jurisdiction get(String code) {
    return get(Jurisdiction.class, code);
  }

  public static Jurisdiction getTypeKey(String code) {
    return get(Jurisdiction.class, code);
  }

  /**
   * This stub ignores includeRetired, whereas the platform's generated getTypeKeys(false) leaves
   * retired typekeys out of the list.
   */
  public static List<Jurisdiction> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(Jurisdiction.class);
  }
}
