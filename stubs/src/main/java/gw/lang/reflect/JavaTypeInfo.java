// Stand-in for the platform's Gosu type system: the type info of a Java class (its public
// constructors; properties are not listed).
package gw.lang.reflect;

import java.lang.reflect.Constructor;

public class JavaTypeInfo implements ITypeInfo {
  private final Class<?> _class;

  public JavaTypeInfo(Class<?> cls) {
    _class = cls;
  }

  @Override
  public IPropertyInfo getProperty(CharSequence name) {
    return null;
  }

  @Override
  public IConstructorInfo getConstructor(IType... params) {
    Class<?>[] classes = new Class<?>[params == null ? 0 : params.length];
    for (int i = 0; i < classes.length; i++) {
      classes[i] = params[i].getBackingClass();
    }
    try {
      Constructor<?> constructor = _class.getConstructor(classes);
      return () -> args -> {
        try {
          return constructor.newInstance(args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException("Cannot construct " + _class.getName(), e);
        }
      };
    } catch (NoSuchMethodException e) {
      return null;
    }
  }
}
