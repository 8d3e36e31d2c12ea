// Stand-in for the platform's Gosu type system: a type is a wrapped Java class.
package gw.lang.reflect;

public interface IType {
  String getName();

  String getRelativeName();

  Class<?> getBackingClass();

  boolean isAssignableFrom(IType type);

  ITypeInfo getTypeInfo();

  /** The type with these type arguments: a Java class stands for all its parameterizations. */
  default IType getParameterizedType(IType... typeArgs) {
    return this;
  }
}
