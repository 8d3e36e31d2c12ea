/*
 * Describes one typekey column of a schedule's items. Its entity type, name, label, typelist, key
 * filter, required and identity flags and priority are all final, set once in the constructor.
 * Only the column name, typelist and filter have getters, and schedule pages reach the column name
 * through SchedulePropertyInfo.
 */
package gw.api.productmodel;

import gw.entity.IEntityType;
import gw.entity.ITypeFilter;
import gw.entity.ITypeList;

/**
 * A typekey column of a schedule's items: its typelist and the filter of the keys it offers.
 */
public class ScheduleTypeKeyPropertyInfo<T> implements SchedulePropertyInfo {
  private final IEntityType _entityType;
  private final String _columnName;
  private final String _label;
  private final ITypeList _typeList;
  private final ITypeFilter _typeFilter;
  private final boolean _required;
  private final boolean _identity;
  private final int _priority;

  /**
   * No argument is checked here, so a null typelist or filter is stored as given and comes back
   * from its getter.
   */
  public ScheduleTypeKeyPropertyInfo(IEntityType entityType, String columnName, String label, ITypeList typeList,
                                     ITypeFilter typeFilter, boolean required, boolean identity, int priority) {
    _entityType = entityType;
    _columnName = columnName;
    _label = label;
    _typeList = typeList;
    _typeFilter = typeFilter;
    _required = required;
    _identity = identity;
    _priority = priority;
  }

  @Override
  public String getColumnName() {
    return _columnName;
  }

  public ITypeList getTypeList() {
    return _typeList;
  }

  public ITypeFilter getTypeFilter() {
    return _typeFilter;
  }
}
