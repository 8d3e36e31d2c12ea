// Stand-in for the platform's generated typekey class ValidationLevel.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ValidationLevel extends TypeKeyBase {
  public static final ValidationLevel TC_LOADSAVE = new ValidationLevel("loadsave");
  public static final ValidationLevel TC_QUOTABLE = new ValidationLevel("quotable");
  public static final ValidationLevel TC_BINDABLE = new ValidationLevel("bindable");
  public static final ValidationLevel TC_READYFORISSUE = new ValidationLevel("readyforissue");
  public static final ValidationLevel TC_DEFAULT = new ValidationLevel("default");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ValidationLevel> TYPE = new TypeListRef<>(ValidationLevel.class, FILTERS);

  private ValidationLevel(String code) {
    super(code);
  }

  public static ValidationLevel get(String code) {
    return get(ValidationLevel.class, code);
  }

  public static ValidationLevel getTypeKey(String code) {
    return get(ValidationLevel.class, code);
  }

  public static List<ValidationLevel> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ValidationLevel.class);
  }
}
