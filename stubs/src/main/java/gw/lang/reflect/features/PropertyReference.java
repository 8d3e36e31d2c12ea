// Stand-in for the Gosu runtime's property reference: a property of a type, named.
package gw.lang.reflect.features;

import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;

public class PropertyReference<R, T> {
  private final IType _rootType;
  private final String _name;

  public PropertyReference(IType rootType, String name) {
    _rootType = rootType;
    _name = name;
  }

  public IPropertyInfo getPropertyInfo() {
    return _rootType.getTypeInfo().getProperty(_name);
  }
}
