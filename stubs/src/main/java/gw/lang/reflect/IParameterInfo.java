// Stand-in for the platform's Gosu type system: a parameter of a method or constructor.
package gw.lang.reflect;

public interface IParameterInfo {
  String getName();

  IType getFeatureType();
}
