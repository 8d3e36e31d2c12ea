// Stand-in for the platform's Gosu feature literal of a property: a type and a property name.
package gw.lang.reflect.features;

import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;

public class PropertyReference {
  private final IType _rootType;
  private final String _name;

  public PropertyReference(IType rootType, String name) {
    _rootType = rootType;
    _name = name;
  }

  public IType getRootType() {
    return _rootType;
  }

  public String getName() {
    return _name;
  }

  public IPropertyInfo getPropertyInfo() {
    return _rootType.getTypeInfo().getProperty(_name);
  }
}
