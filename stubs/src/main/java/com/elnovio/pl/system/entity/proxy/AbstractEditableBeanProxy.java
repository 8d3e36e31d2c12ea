// Stand-in for the platform's base of an editable entity's behaviour class: new beans from the
// owner's data.
package com.elnovio.pl.system.entity.proxy;

import com.elnovio.pl.persistence.core.BeanBase;

import entity.KeyableBean;

import gw.pl.persistence.core.Bundle;

import java.util.Set;

public abstract class AbstractEditableBeanProxy extends AbstractVersionableBeanProxy {
  private static final Set<String> IDENTITY = Set.of("ID", "PublicID");

  protected AbstractEditableBeanProxy(KeyableBean owner) {
    super(owner);
  }

  /**
   * A new bean of the owner's type in the bundle, with the owner's values (the same linked beans,
   * arrays of its own); the public ID is copied only when asked.
   */
  protected KeyableBean createNewBeanFromData(Bundle bundle, boolean copyPublicID) {
    BeanBase owner = (BeanBase) getOwner();
    BeanBase bean;
    try {
      bean = owner.getClass().getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make a bean of " + owner.getClass(), e);
    }
    bundle.add(bean);
    for (String name : owner.getFieldNames()) {
      if (!IDENTITY.contains(name) || (copyPublicID && name.equals("PublicID"))) {
        Object value = owner.getFieldValue(name);
        bean.setFieldValue(name, value instanceof java.util.List ? new java.util.ArrayList<>((java.util.List<?>) value) : value);
      }
    }
    return bean;
  }
}
