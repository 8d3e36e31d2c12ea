// Stand-in for the platform's bean class factory: makes the bean of a row, of the row's entity
// class, with the row's values.
package com.elnovio.pl.system.entity.proxy;

import gw.pl.persistence.core.Bean;

public class BeanClassFactoryImpl {
  public Bean newEmptyInstance(EntityRow row) {
    try {
      return (Bean) row.getType().getBackingClass().getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make a bean of " + row.getType(), e);
    }
  }
}
