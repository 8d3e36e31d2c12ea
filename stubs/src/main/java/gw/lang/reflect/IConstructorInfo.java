// Stand-in for the platform's Gosu type system: a constructor of a type.
package gw.lang.reflect;

public interface IConstructorInfo {
  IConstructorHandler getConstructor();

  default IParameterInfo[] getParameters() {
    return new IParameterInfo[0];
  }
}
