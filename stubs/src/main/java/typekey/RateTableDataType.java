// Stand-in for the platform's generated typekey class RateTableDataType.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class RateTableDataType extends TypeKeyBase {
  public static final RateTableDataType TC_STRING = new RateTableDataType("String");
  public static final RateTableDataType TC_INTEGER = new RateTableDataType("Integer");
  public static final RateTableDataType TC_DECIMAL = new RateTableDataType("Decimal");
  public static final RateTableDataType TC_DATE = new RateTableDataType("Date");
  public static final RateTableDataType TC_BOOLEAN = new RateTableDataType("Boolean");

  private RateTableDataType(String code) {
    super(code);
  }

  public static RateTableDataType get(String code) {
    return get(RateTableDataType.class, code);
  }

  public static RateTableDataType getTypeKey(String code) {
    return get(RateTableDataType.class, code);
  }

  /**
   * The includeRetired flag is ignored here, unlike the platform, which leaves out retired
   * typecodes when it is false.
   */
  public static List<RateTableDataType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(RateTableDataType.class);
  }
}
