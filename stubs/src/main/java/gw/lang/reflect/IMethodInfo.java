// Stand-in for the platform's Gosu type system: a method of a type.
package gw.lang.reflect;

public interface IMethodInfo {
  String getDisplayName();

  IParameterInfo[] getParameters();

  IType getReturnType();

  /** Calls the method on the object with the arguments. */
  Object invoke(Object ctx, Object... args);
}
