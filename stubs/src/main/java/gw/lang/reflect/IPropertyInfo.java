// Stand-in for the platform's Gosu type system: a property of a type.
package gw.lang.reflect;

public interface IPropertyInfo {
  String getName();

  /** The type of the property's values; Object where the stand-in does not know it. */
  default IType getFeatureType() {
    return TypeSystem.get(Object.class);
  }
}
