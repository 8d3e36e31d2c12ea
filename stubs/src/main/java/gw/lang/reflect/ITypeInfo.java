// Stand-in for the platform's Gosu type system: the properties of a type, by name.
package gw.lang.reflect;

import java.util.List;

public interface ITypeInfo {
  IPropertyInfo getProperty(CharSequence name);

  default List<? extends IPropertyInfo> getProperties() {
    return List.of();
  }

  /** The constructor taking the given parameter types (none for null), or null if there is none. */
  default IConstructorInfo getConstructor(IType... params) {
    return null;
  }

  /** The constructor callable with arguments of the given types. */
  default IConstructorInfo getCallableConstructor(IType... params) {
    return getConstructor(params);
  }

  default List<? extends IConstructorInfo> getConstructors() {
    return List.of();
  }
}
