/*
 * Records one changed property of an effective-dated bean as a diff item that sorts by the
 * property's name.
 */
package gw.api.diff;

import entity.EffDated;

import gw.lang.reflect.IPropertyInfo;

/**
 * A property whose value differs from the based-on version's.
 */
public class DiffProperty extends DiffItem {
  private final IPropertyInfo _property;

  public DiffProperty(EffDated version, IPropertyInfo property) {
    super(version);
    _property = property;
  }

  public DiffProperty(EffDated version, EffDated basedOn, IPropertyInfo property) {
    this(version, property);
  }

  @Override
  protected int getKindOrder() {
    // Sorts a bean's property changes after its adds (0) and before its removes (3).
    return 1;
  }

  @Override
  protected String getPropertyName() {
    return _property.getName();
  }
}
