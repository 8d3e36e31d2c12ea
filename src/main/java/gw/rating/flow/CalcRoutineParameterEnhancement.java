/*
 * Answers type questions about a calculation routine parameter from its paramType string. getIType
 * resolves that string as a relative type name and falls back to Object when it is null or blank.
 * isisModifier builds on getIType, while isisCoverageParam resolves the name by full name instead.
 * getParameterWarningDisplay formats the code and the type name for display.
 */
package gw.rating.flow;

import entity.CalcRoutineParameter;

import gw.api.util.TypeUtil;
import gw.config.CommonServices;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.parser.ICoercionManager;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import manifold.internal.runtime.Bootstrap;

public class CalcRoutineParameterEnhancement {
  private static CalcRoutineParameter ENHANCED$TYPE;

  static {
    Bootstrap.init();
  }

  /**
   * True when the type named by paramType can be assigned to entity.Coverage, either nominally or
   * structurally.
   */
  public static boolean isisCoverageParam(CalcRoutineParameter routine) {
    IType coverageType = TypeSystem.getByFullName("entity.Coverage", "_default_");
    return TypeUtil.isNominallyOrStructurallyAssignable(coverageType, TypeSystem.getByFullName(routine == null ? null : routine.getParamType()));
  }

  public static IType getIType(CalcRoutineParameter routine) {
    String paramType = routine == null ? null : routine.getParamType();
    // A null or contentless paramType, for example an empty string, yields the Object type instead
    // of a lookup.
    if (paramType != null && CoreStringEnhancement.isHasContent(paramType)) {
      return relativeType(paramType);
    } else {
      return TypeSystem.get(Object.class);
    }
  }

  /**
   * True only when entity.Modifiable appears in the array that getInterfaces() returns for the
   * parameter's type.
   */
  public static boolean isisModifier(CalcRoutineParameter routine) {
    IType routineType = routine == null ? null : getIType(routine);
    IType[] theClazz = routineType == null ? null : routineType.getInterfaces();
    IType modifiableType = TypeSystem.getByFullName("entity.Modifiable", "_default_");

    return CoreArrayEnhancement.contains(theClazz, modifiableType);
  }

  /**
   * Produces "code (type)", for example code "limit" with type "int" gives "limit (int)"; a null
   * type part is concatenated as the text "null".
   */
  public static String getParameterWarningDisplay(CalcRoutineParameter routine) {
    ICoercionManager coercionManager = CommonServices.getCoercionManager();
    return coercionManager.makeStringFrom(routine == null ? null : routine.getCode()) + " (" + (routine == null ? null : routine.getParamType()) + ")";
  }

  // Resolves a relative type name; an unknown name throws ClassNotFoundException unchecked, as the
  // Gosu source it came from does.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> IType relativeType(String name) throws T {
    try {
      return TypeSystem.getByRelativeName(name);
    } catch (ClassNotFoundException e) {
      // The cast to T is erased, so e is rethrown unchanged; at the call site T is inferred as
      // RuntimeException, so callers need no throws clause.
      throw (T) e;
    }
  }
}
