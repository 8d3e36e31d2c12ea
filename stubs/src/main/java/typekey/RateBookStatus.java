// Stand-in for the platform's generated typekey class RateBookStatus.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class RateBookStatus extends TypeKeyBase {
  public static final RateBookStatus TC_DRAFT = new RateBookStatus("Draft");
  public static final RateBookStatus TC_STAGE = new RateBookStatus("Stage");
  public static final RateBookStatus TC_APPROVED = new RateBookStatus("Approved");
  public static final RateBookStatus TC_ACTIVE = new RateBookStatus("Active");
  public static final RateBookStatus TC_RETIRED = new RateBookStatus("Retired");

  private RateBookStatus(String code) {
    super(code);
  }

  public static RateBookStatus get(String code) {
    return get(RateBookStatus.class, code);
  }

  public static RateBookStatus getTypeKey(String code) {
    return get(RateBookStatus.class, code);
  }

  /**
   * Ignores includeRetired, unlike the platform's typekey, which omits retired typecodes when the
   * flag is false.
   */
  public static List<RateBookStatus> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(RateBookStatus.class);
  }
}
