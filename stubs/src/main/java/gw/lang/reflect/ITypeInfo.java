// Stand-in for the platform's Gosu type information: the properties of a type, by name.
package gw.lang.reflect;

public interface ITypeInfo {
  IPropertyInfo getProperty(String name);
}
