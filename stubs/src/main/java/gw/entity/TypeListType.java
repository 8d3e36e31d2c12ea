// Stand-in for the platform's typelist type: the IType of a typekey class is its typelist.
package gw.entity;

import gw.lang.reflect.JavaType;

import java.util.List;

public class TypeListType extends JavaType implements ITypeList {
  public TypeListType(Class<?> cls) {
    super(cls);
  }

  /** The TYPE handle of the typekey class. */
  private ITypeList ref() {
    try {
      return (ITypeList) getBackingClass().getField("TYPE").get(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public List<? extends TypeKey> getTypeKeys(boolean includeRetired) {
    return ref().getTypeKeys(includeRetired);
  }

  @Override
  public List<? extends TypeKey> getTypeKeysByFilterName(String filterName) {
    return ref().getTypeKeysByFilterName(filterName);
  }

  @Override
  public com.elnovio.commons.typelist.TypeFilter getTypeFilter(String filterName) {
    return ref().getTypeFilter(filterName);
  }
}
