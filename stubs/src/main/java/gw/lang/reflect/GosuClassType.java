// Stand-in for the platform's Gosu type system: the type of a class the platform would compile
// from Gosu (a project class that is an IGosuClassObject), which knows its subtypes.
package gw.lang.reflect;

import gw.internal.gosu.parser.GosuClass_Proxy;

public class GosuClassType extends JavaType implements GosuClass_Proxy {
  protected GosuClassType(Class<?> cls) {
    super(cls);
  }
}
