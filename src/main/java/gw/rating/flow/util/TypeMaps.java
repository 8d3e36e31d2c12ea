package gw.rating.flow.util;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import typekey.ModifierDataType;

/**
 * The value types of routines: the primitives the editor offers, which may be assigned to which,
 * their friendly names and the types of modifier values.
 */
public class TypeMaps {
  private static final Map<Class<?>, Class<?>> BOXES = Map.of(int.class, Integer.class, boolean.class, Boolean.class,
      long.class, Long.class, double.class, Double.class);

  private TypeMaps() {
  }

  /** The value types a routine works with directly. */
  public static Set<IType> supportedPrimitiveTypes() {
    Set<IType> types = new LinkedHashSet<>();
    for (Class<?> c : new Class<?>[] {BigDecimal.class, Integer.class, Boolean.class, String.class, Date.class}) {
      types.add(TypeSystem.get(c));
    }
    return types;
  }

  /**
   * True when a value of the source type can be stored where the target type is: the same or a
   * subtype, boxed or unboxed, or a whole number stored as a decimal.
   */
  public static boolean isAssignable(IType target, IType source) {
    if (target == null || source == null) {
      return false;
    }
    Class<?> t = box(target.getBackingClass());
    Class<?> s = box(source.getBackingClass());
    return t.isAssignableFrom(s) || (t == BigDecimal.class && (s == Integer.class || s == Long.class));
  }

  private static Class<?> box(Class<?> c) {
    return BOXES.getOrDefault(c, c);
  }

  /** The type of a modifier's values by its data type; a typekey modifier's is its typelist. */
  public static IType modifierTypeToRateFlowType(ModifierDataType dataType) {
    if (dataType == null) {
      return null;
    }
    switch (dataType.getCode()) {
      case "boolean": return TypeSystem.get(Boolean.class);
      case "date": return TypeSystem.get(Date.class);
      case "typekey": return null;
      default: return TypeSystem.get(BigDecimal.class);
    }
  }

  /** The name the editor shows for a type: the simple name, "Decimal" for BigDecimal. */
  public static String toRateFlowTypeFriendlyName(IType type) {
    if (type == null) {
      return null;
    }
    return type.getBackingClass() == BigDecimal.class ? "Decimal" : type.getRelativeName();
  }
}
