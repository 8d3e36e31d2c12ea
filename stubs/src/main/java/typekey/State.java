// Stand-in for the platform's generated typekey class State.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class State extends TypeKeyBase {
  public static final State TC_AK = new State("AK");
  public static final State TC_AL = new State("AL");
  public static final State TC_CA = new State("CA");
  public static final State TC_NY = new State("NY");
  public static final State TC_TX = new State("TX");
  public static final State TC_WA = new State("WA");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<State> TYPE = new TypeListRef<>(State.class, FILTERS);

  private State(String code) {
    super(code);
  }

  public static State get(String code) {
    return get(State.class, code);
  }

  public static State getTypeKey(String code) {
    return get(State.class, code);
  }

  /**
   * The includeRetired flag is ignored here, unlike the platform, which leaves out retired
   * typecodes when it is false.
   */
  public static List<State> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(State.class);
  }
}
