// Stand-in for the platform's generated typekey class RateTableErrorType.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class RateTableErrorType extends TypeKeyBase {
  public static final RateTableErrorType TC_INVALIDVALUE = new RateTableErrorType("InvalidValue");
  public static final RateTableErrorType TC_MISSINGVALUE = new RateTableErrorType("MissingValue");
  public static final RateTableErrorType TC_DUPLICATEROW = new RateTableErrorType("DuplicateRow");
  public static final RateTableErrorType TC_OVERLAPPINGRANGE = new RateTableErrorType("OverlappingRange");

  private RateTableErrorType(String code) {
    super(code);
  }

  public static RateTableErrorType get(String code) {
    return get(RateTableErrorType.class, code);
  }

  public static RateTableErrorType getTypeKey(String code) {
    return get(RateTableErrorType.class, code);
  }

  /**
   * The includeRetired flag is ignored here, unlike the platform, which leaves out retired
   * typecodes when it is false.
   */
  public static List<RateTableErrorType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(RateTableErrorType.class);
  }
}
