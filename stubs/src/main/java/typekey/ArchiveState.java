// Stand-in for the platform's generated typekey class ArchiveState.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ArchiveState extends TypeKeyBase {
  public static final ArchiveState TC_ARCHIVED = new ArchiveState("archived");
  public static final ArchiveState TC_RETRIEVING = new ArchiveState("retrieving");
  public static final ArchiveState TC_RETRIEVED = new ArchiveState("retrieved");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ArchiveState> TYPE = new TypeListRef<>(ArchiveState.class, FILTERS);

  private ArchiveState(String code) {
    super(code);
  }

  public static ArchiveState get(String code) {
    return get(ArchiveState.class, code);
  }

  public static ArchiveState getTypeKey(String code) {
    return get(ArchiveState.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<ArchiveState> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ArchiveState.class);
  }
}
