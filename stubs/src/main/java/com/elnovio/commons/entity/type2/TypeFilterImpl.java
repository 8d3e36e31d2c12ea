// Stand-in for the platform's reference to a typelist filter by names.
package com.elnovio.commons.entity.type2;

import gw.entity.ITypeFilter;

public class TypeFilterImpl implements ITypeFilter {
  private final String _typeListName;
  private final String _filterName;

  public TypeFilterImpl(String typeListName, String filterName) {
    _typeListName = typeListName;
    _filterName = filterName;
  }

  @Override
  public String getTypeListName() {
    return _typeListName;
  }

  @Override
  public String getFilterName() {
    return _filterName;
  }
}
