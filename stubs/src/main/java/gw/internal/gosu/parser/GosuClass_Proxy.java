// Stand-in for the platform's Gosu class type: a type written in Gosu, here a Java class of the
// project; its subtypes are the subclasses among the types the type system has resolved.
package gw.internal.gosu.parser;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.util.List;

public interface GosuClass_Proxy extends IType {
  default List<IType> getSubtypes() {
    return TypeSystem.getLoadedSubtypes(this);
  }
}
