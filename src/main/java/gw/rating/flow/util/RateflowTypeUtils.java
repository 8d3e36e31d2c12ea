package gw.rating.flow.util;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.util.Map;

/**
 * Types named in routine definitions: a Java or Gosu type name, the primitives and the short names
 * the editor stores for common value types.
 */
public class RateflowTypeUtils {
  private static final Map<String, Class<?>> SHORT_NAMES = Map.ofEntries(
      Map.entry("int", int.class), Map.entry("boolean", boolean.class), Map.entry("long", long.class),
      Map.entry("double", double.class), Map.entry("String", String.class), Map.entry("Integer", Integer.class),
      Map.entry("Boolean", Boolean.class), Map.entry("BigDecimal", java.math.BigDecimal.class),
      Map.entry("Date", java.util.Date.class));

  private RateflowTypeUtils() {
  }

  /**
   * The type of the name; generic arguments are dropped. Null for a null or blank name or one no
   * class of the type system has.
   */
  public static IType parseType(String typeName) {
    if (typeName == null || typeName.isBlank()) {
      return null;
    }
    String name = typeName.trim();
    int generic = name.indexOf('<');
    if (generic > 0) {
      name = name.substring(0, generic);
    }
    Class<?> shortName = SHORT_NAMES.get(name);
    return shortName != null ? TypeSystem.get(shortName) : TypeSystem.getByFullNameIfValid(name);
  }
}
