// Stand-in for the platform's Gosu feature literal of a property (Type#Property).
package gw.lang.reflect.features;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.lang.reflect.IType;
import gw.lang.reflect.IPropertyInfo;

public class PropertyReference<R, T> {
  private final IType _root;
  private final String _name;

  public PropertyReference(IType root, String name) {
    _root = root;
    _name = name;
  }

  public IType getRootType() {
    return _root;
  }

  /**
   * A non-entity root throws ClassCastException here; Gosu's reads any type.
   */
  public IEntityPropertyInfo getPropertyInfo() {
    return (IEntityPropertyInfo) ((IEntityType) _root).getTypeInfo().getProperty(_name);
  }

  public String getName() {
    return _name;
  }
}
