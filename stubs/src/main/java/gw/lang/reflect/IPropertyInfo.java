// Stand-in for the platform's Gosu property information: one readable property of a type.
package gw.lang.reflect;

public interface IPropertyInfo {
  String getName();

  IPropertyAccessor getAccessor();
}
