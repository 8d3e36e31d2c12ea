// Stand-in for the platform's Gosu type system: a type is a wrapped Java class.
package gw.lang.reflect;

public interface IType {
  String getName();

  String getRelativeName();

  Class<?> getBackingClass();

  boolean isAssignableFrom(IType type);

  default ITypeInfo getTypeInfo() {
    return new JavaTypeInfo(getBackingClass());
  }

  /** This stand-in keeps no type arguments: a parameterized type is its generic type. */
  default IType getParameterizedType(IType... typeParams) {
    return this;
  }
}
