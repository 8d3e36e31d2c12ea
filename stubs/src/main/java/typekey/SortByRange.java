// Stand-in for the platform's generated typekey class SortByRange.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SortByRange extends TypeKeyBase {
  public static final SortByRange TC_AUTHORINGDATE = new SortByRange("AuthoringDate");
  public static final SortByRange TC_SUBJECT = new SortByRange("Subject");
  public static final SortByRange TC_AUTHOR = new SortByRange("Author");
  public static final SortByRange TC_TOPIC = new SortByRange("Topic");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<SortByRange> TYPE = new TypeListRef<>(SortByRange.class, FILTERS);

  private SortByRange(String code) {
    super(code);
  }

  public static SortByRange get(String code) {
    return get(SortByRange.class, code);
  }

  public static SortByRange getTypeKey(String code) {
    return get(SortByRange.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub; the platform's typekey omits retired
   * typecodes when it is false.
   */
  public static List<SortByRange> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(SortByRange.class);
  }
}
