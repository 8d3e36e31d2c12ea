// Stand-in for the platform's Gosu type system: a property of a type.
package gw.lang.reflect;

public interface IPropertyInfo {
  String getName();
}
