// Stand-in for the platform's generated typekey class ProducerStatus.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProducerStatus extends TypeKeyBase {
  public static final ProducerStatus TC_ACTIVE = new ProducerStatus("Active");
  public static final ProducerStatus TC_INACTIVE = new ProducerStatus("Inactive");
  public static final ProducerStatus TC_LIMITED = new ProducerStatus("Limited");
  public static final ProducerStatus TC_TERMINATED = new ProducerStatus("Terminated");
  public static final ProducerStatus TC_PENDING = new ProducerStatus("Pending");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ProducerStatus> TYPE = new TypeListRef<>(ProducerStatus.class, FILTERS);

  private ProducerStatus(String code) {
    super(code);
  }

  public static ProducerStatus get(String code) {
    return get(ProducerStatus.class, code);
  }

  public static ProducerStatus getTypeKey(String code) {
    return get(ProducerStatus.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub; the platform's generated typekey leaves out
   * retired typecodes when it is false.
   */
  public static List<ProducerStatus> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ProducerStatus.class);
  }
}
