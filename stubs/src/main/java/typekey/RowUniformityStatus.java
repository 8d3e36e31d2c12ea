// Stand-in for the platform's generated typekey class RowUniformityStatus.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class RowUniformityStatus extends TypeKeyBase {
  public static final RowUniformityStatus TC_UNKNOWN = new RowUniformityStatus("Unknown");
  public static final RowUniformityStatus TC_UNIFORM = new RowUniformityStatus("Uniform");
  public static final RowUniformityStatus TC_NONUNIFORM = new RowUniformityStatus("NonUniform");

  private RowUniformityStatus(String code) {
    super(code);
  }

  public static RowUniformityStatus get(String code) {
    return get(RowUniformityStatus.class, code);
  }

  public static RowUniformityStatus getTypeKey(String code) {
    return get(RowUniformityStatus.class, code);
  }

  /**
   * Ignores includeRetired, unlike the platform, which omits retired typecodes when the flag is
   * false.
   */
  public static List<RowUniformityStatus> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(RowUniformityStatus.class);
  }
}
