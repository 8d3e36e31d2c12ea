// Stand-in for the platform's Gosu type system: the type of a Java class.
package gw.lang.reflect.java;

import gw.lang.reflect.IType;

public interface IJavaType extends IType {
}
