// Stand-in for the platform's Gosu runtime: an object that knows its Gosu type.
package gw.lang.reflect.gs;

import gw.lang.reflect.IType;

public interface IGosuClassObject {
  IType getIntrinsicType();
}
