// Stand-in for the platform's generated typekey class ModifierDataType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModifierDataType extends TypeKeyBase {
  public static final ModifierDataType TC_RATE = new ModifierDataType("rate");
  public static final ModifierDataType TC_AMOUNT = new ModifierDataType("amount");
  public static final ModifierDataType TC_BOOLEAN = new ModifierDataType("boolean");
  public static final ModifierDataType TC_DATE = new ModifierDataType("date");
  public static final ModifierDataType TC_TYPEKEY = new ModifierDataType("typekey");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ModifierDataType> TYPE = new TypeListRef<>(ModifierDataType.class, FILTERS);

  private ModifierDataType(String code) {
    super(code);
  }

  public static ModifierDataType get(String code) {
    return get(ModifierDataType.class, code);
  }

  public static ModifierDataType getTypeKey(String code) {
    return get(ModifierDataType.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub; the platform's typekey leaves out retired
   * typecodes when it is false.
   */
  public static List<ModifierDataType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ModifierDataType.class);
  }
}
