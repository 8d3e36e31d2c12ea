/*
 * Creates an empty bean of a product model class through its no-argument constructor.
 */
package com.elnovio.pc.domain.productmodel;

import gw.pl.persistence.core.Bean;

/**
 * Makes the beans of the generated product model classes.
 */
public class ProductModelInternalAccess {

  public static Bean newEmptyInstance(Class<? extends Bean> productModelClass) {
    try {
      // A missing, inaccessible or throwing constructor ends as IllegalStateException.
      return productModelClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make a " + productModelClass.getName(), e);
    }
  }
}
