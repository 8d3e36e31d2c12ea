package com.elnovio.pc.system.locale;

/**
 * Registry slot for the localized names of product model objects. Registered in {@code PCDependencies} at start.
 */
public interface ProductModelDisplayKeys {
  /** Forgets the names worked out so far, so they are worked out again from the product model. */
  void clearDisplayKeyMap();
}
