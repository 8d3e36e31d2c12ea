// Stand-in for the platform's Gosu reflection utility: a property value by name.
package gw.lang.reflect;

import gw.pl.persistence.core.Bean;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {
  public static Object getProperty(Object obj, String name) {
    if (obj instanceof Bean) {
      return ((Bean) obj).getFieldValue(name);
    }
    try {
      return obj.getClass().getMethod("get" + name).invoke(obj);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("No property " + name + " on " + obj.getClass().getName(), e);
    }
  }

  private ReflectUtil() {
  }

  /** Calls the public method of the name and argument count on the object; what it throws goes through. */
  public static Object invokeMethod(Object target, String name, Object[] args) {
    for (Method method : target.getClass().getMethods()) {
      if (method.getName().equals(name) && method.getParameterCount() == args.length) {
        try {
          return method.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    throw new IllegalArgumentException("No method " + name + " on " + target.getClass());
  }
}
