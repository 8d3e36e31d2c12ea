// Stand-in for the platform's Gosu type system: type info whose members are looked up as seen from
// a type.
package gw.lang.reflect;

public interface IRelativeTypeInfo extends ITypeInfo {
  /** The constructor taking the parameter types, as the given type sees it. */
  default IConstructorInfo getConstructor(IType whosAskin, IType[] params) {
    return getConstructor(params);
  }
}
