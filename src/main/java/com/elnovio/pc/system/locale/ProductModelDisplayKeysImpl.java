package com.elnovio.pc.system.locale;

import com.elnovio.pc.system.dependency.PCDependencies;

/**
 * The localized names of product model objects. Registered in {@code PCDependencies} at start.
 */
public class ProductModelDisplayKeysImpl implements ProductModelDisplayKeys {

  public static void initialize() {
    PCDependencies.setProductModelDisplayKeys(new ProductModelDisplayKeysImpl());
  }

  /** No names are kept in this slice: a product model object's display key is its own. */
  @Override
  public void clearDisplayKeyMap() {
  }
}
