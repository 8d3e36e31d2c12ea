// Stand-in for the platform's base of the product's entity implementation classes: the entity
// they serve (the owner) and its bean state.
package com.elnovio.pl.system.entity.proxy;

import com.elnovio.pl.persistence.core.BeanBase;

import entity.KeyableBean;

import gw.entity.IArrayPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.lang.reflect.IType;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;

import java.util.List;

public abstract class AbstractEditableRetireableBeanProxy {
  private final KeyableBean _owner;

  protected AbstractEditableRetireableBeanProxy(KeyableBean owner) {
    _owner = owner;
  }

  protected KeyableBean getOwner() {
    return _owner;
  }

  public Key getID() {
    return _owner.getID();
  }

  public Bundle getBundle() {
    return _owner.getBundle();
  }

  public IType getIntrinsicType() {
    return _owner.getIntrinsicType();
  }

  public String getDisplayName() {
    return _owner.getDisplayName();
  }

  /** True while the owner has changes not yet committed. */
  protected boolean isBeanChanged() {
    return ((BeanBase) _owner).isChanged();
  }

  protected boolean isFieldChanged(IEntityPropertyInfo prop) {
    return ((BeanBase) _owner).isFieldChanged(prop.getName());
  }

  public boolean addArrayElement(IArrayPropertyInfo array, Bean element) {
    return ((BeanBase) _owner).addArrayElement(array.getName(), element);
  }

  public boolean removeArrayElement(IArrayPropertyInfo array, Bean element) {
    return ((BeanBase) _owner).removeArrayElement(array.getName(), element);
  }

  public boolean removeArrayElement(IArrayPropertyInfo array, Key elementID) {
    List<?> elements = (List<?>) _owner.getFieldValue(array.getName());
    if (elements != null) {
      for (Object element : elements) {
        if (((Bean) element).getID().equals(elementID)) {
          return removeArrayElement(array, (Bean) element);
        }
      }
    }
    return false;
  }
}
