// Stand-in for the platform's Gosu type system: the type info of a Java class (its public
// constructors, and its getters as properties; properties are not listed).
package gw.lang.reflect;

import java.lang.reflect.Constructor;
import java.util.List;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaTypeInfo implements IRelativeTypeInfo {
  private final Class<?> _class;

  public JavaTypeInfo(Class<?> cls) {
    _class = cls;
  }

  /** A property is a public getter of the class: get{Name}() or is{Name}(); null when there is none. */
  @Override
  public IPropertyInfo getProperty(CharSequence name) {
    for (Method method : _class.getMethods()) {
      if (method.getParameterCount() == 0 && !Modifier.isStatic(method.getModifiers())
          && (method.getName().equals("get" + name) || method.getName().equals("is" + name))) {
        // The property made here keeps the default feature type of Object, unlike Gosu's
        // JavaTypeInfo, which gives a property the type its getter returns.
        return new IPropertyInfo() {
          @Override
          public String getName() {
            return name.toString();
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

  /** The public constructors, with their parameters. */
  @Override
  public List<? extends IConstructorInfo> getConstructors() {
    List<IConstructorInfo> constructors = new java.util.ArrayList<>();
    for (Constructor<?> constructor : _class.getConstructors()) {
      IType[] params = new IType[constructor.getParameterCount()];
      for (int i = 0; i < params.length; i++) {
        params[i] = TypeSystem.get(constructor.getParameterTypes()[i]);
      }
      IConstructorInfo info = getConstructor(params);
      constructors.add(new IConstructorInfo() {
        @Override
        public IConstructorHandler getConstructor() {
          return info.getConstructor();
        }

        @Override
        public IParameterInfo[] getParameters() {
          IParameterInfo[] parameters = new IParameterInfo[params.length];
          for (int i = 0; i < params.length; i++) {
            String name = constructor.getParameters()[i].getName();
            IType type = params[i];
            parameters[i] = new IParameterInfo() {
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
          return parameters;
        }
      });
    }
    return constructors;
  }
}
