// Stand-in for the platform's Gosu reflection utility: a property value by name.
package gw.lang.reflect;

import gw.pl.persistence.core.Bean;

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
}
