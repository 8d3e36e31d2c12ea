// Stand-in for the platform's Gosu type system: a type is a wrapped Java class.
package gw.lang.reflect;

public interface IType extends IHasJavaClass {
  String getName();

  String getRelativeName();

  Class<?> getBackingClass();

  boolean isAssignableFrom(IType type);

  default ITypeInfo getTypeInfo() {
    return new JavaTypeInfo(getBackingClass());
  }

  /** This generic type with the type arguments. */
  default IType getParameterizedType(IType... arguments) {
    return new ParameterizedType(getBackingClass(), arguments);
  }

  /** A new array of this type's values. */
  default Object makeArrayInstance(int length) {
    return java.lang.reflect.Array.newInstance(getBackingClass(), length);
  }

  /** The element type of an array type; null for any other type. */
  default IType getComponentType() {
    Class<?> component = getBackingClass().getComponentType();
    return component == null ? null : TypeSystem.get(component);
  }

  /** The generic type of a parameterized type; the stand-in keeps no type arguments. */
  default IType getGenericType() {
    return this;
  }

  /** The interfaces the type implements. */
  default IType[] getInterfaces() {
    Class<?>[] interfaces = getBackingClass().getInterfaces();
    IType[] types = new IType[interfaces.length];
    for (int i = 0; i < interfaces.length; i++) {
      types[i] = TypeSystem.get(interfaces[i]);
    }
    return types;
  }

  /** The name shown for the type: its name. */
  default String getDisplayName() {
    return getName();
  }
}
