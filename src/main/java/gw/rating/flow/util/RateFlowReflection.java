/*
 * Finds rate functions by name through Java reflection on the classes of a policy line's
 * RatingFunctionSource objects, and presents a found method as a Gosu IMethodInfo.
 * getSourceForMethod keeps the sources whose class declares a public instance method with that
 * name. getMethodInfoForMethod takes the first of these, and methodInfo wraps the Method so that
 * callers can read its name, parameter and return types and invoke it on a source instance.
 */
package gw.rating.flow.util;

import gw.lang.reflect.IMethodInfo;
import gw.lang.reflect.IParameterInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.rating.flow.RatingFunctionSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The rate functions of a policy line: the public methods the line's rating function sources
 * declare.
 */
public class RateFlowReflection {

  /**
   * No instances; every member is static.
   */
  private RateFlowReflection() {
  }

  /** The function of that name among the line's sources, or null. */
  public static IMethodInfo getMethodInfoForMethod(String policyLinePatternCode, String functionName) {
    // The first source, in the order getFunctionSourcesForLine returns them, wins; find is run
    // again on that source's class to get the Method.
    for (RatingFunctionSource source : getSourceForMethod(policyLinePatternCode, functionName)) {
      Method method = find(source.getClass(), functionName);
      if (method != null) {
        return methodInfo(method);
      }
    }
    return null;
  }

  /** The line's sources that declare a function of that name. */
  public static List<RatingFunctionSource> getSourceForMethod(String policyLinePatternCode, String functionName) {
    List<RatingFunctionSource> sources = new ArrayList<>();
    // A null function name gives an empty list without querying the line's sources.
    if (functionName != null) {
      for (RatingFunctionSource source : RatingFunctionSource.getFunctionSourcesForLine(policyLinePatternCode)) {
        if (find(source.getClass(), functionName) != null) {
          sources.add(source);
        }
      }
    }
    return sources;
  }

  private static Method find(Class<?> sourceClass, String name) {
    // getDeclaredMethods covers only methods the class itself declares, not inherited ones. Among
    // overloads the first one returned is taken, and Java does not specify that order.
    for (Method method : sourceClass.getDeclaredMethods()) {
      if (method.getName().equals(name) && Modifier.isPublic(method.getModifiers()) && !Modifier.isStatic(method.getModifiers())) {
        return method;
      }
    }
    return null;
  }

  static IMethodInfo methodInfo(Method method) {
    return new IMethodInfo() {
      @Override
      public String getDisplayName() {
        return method.getName();
      }

      @Override
      public IParameterInfo[] getParameters() {
        // A new array is built on each call, with each parameter's class mapped through
        // TypeSystem.get.
        IParameterInfo[] params = new IParameterInfo[method.getParameterCount()];
        for (int i = 0; i < params.length; i++) {
          String name = method.getParameters()[i].getName();
          IType type = TypeSystem.get(method.getParameterTypes()[i]);
          params[i] = new IParameterInfo() {
            @Override
            public String getName() {
              return name;
            }

            @Override
            public IType getFeatureType() {
              return type;
            }
          };
        }
        return params;
      }

      @Override
      public IType getReturnType() {
        return TypeSystem.get(method.getReturnType());
      }

      @Override
      public Object invoke(Object ctx, Object... args) {
        try {
          // ctx is the receiver and, since only non-static methods are found, must be an instance
          // of the declaring class. A void function returns null.
          return method.invoke(ctx, args);
        } catch (InvocationTargetException e) {
          // The function's own exception is rethrown as the cause of a RuntimeException, while an
          // access failure becomes an IllegalStateException.
          throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    };
  }
}
