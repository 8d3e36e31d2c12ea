// Stand-in for the platform's Gosu type system: the properties of a type, by name.
package gw.lang.reflect;

public interface ITypeInfo {
  IPropertyInfo getProperty(CharSequence name);
}
