// Stand-in for the platform's Gosu type system: the IType of a Java class.
package gw.lang.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JavaType implements IType {
  private final Class<?> _class;

  protected JavaType(Class<?> cls) {
    _class = cls;
  }

  @Override
  public String getName() {
    return _class.getName();
  }

  @Override
  public String getRelativeName() {
    return _class.getSimpleName();
  }

  @Override
  public Class<?> getBackingClass() {
    return _class;
  }

  @Override
  public boolean isAssignableFrom(IType type) {
    return type != null && _class.isAssignableFrom(type.getBackingClass());
  }

  /** A property is a public getter of the class: get{Name}() or is{Name}(). */
  @Override
  public ITypeInfo getTypeInfo() {
    return name -> {
      for (Method method : _class.getMethods()) {
        if (method.getParameterCount() == 0 && !java.lang.reflect.Modifier.isStatic(method.getModifiers())
            && (method.getName().equals("get" + name) || method.getName().equals("is" + name))) {
          return new IPropertyInfo() {
            @Override
            public String getName() {
              return name;
            }

            @Override
            public IPropertyAccessor getAccessor() {
              return ctx -> {
                try {
                  return method.invoke(ctx);
                } catch (InvocationTargetException e) {
                  throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                  throw new IllegalStateException(e);
                }
              };
            }
          };
        }
      }
      return null;
    };
  }

  @Override
  public String toString() {
    return getName();
  }
}
