// Stand-in for the platform's per-thread bundle provider.
package com.elnovio.commons.entity.type;

import gw.pl.persistence.core.BundleProvider;

/**
 * Holds a BundleProvider per thread; get gives null until that thread calls set.
 */
public class ThreadLocalBundleProvider {
  private static final ThreadLocal<BundleProvider> PROVIDER = new ThreadLocal<>();

  public static void set(BundleProvider provider) {
    PROVIDER.set(provider);
  }

  public static BundleProvider get() {
    return PROVIDER.get();
  }

  public static void clear() {
    PROVIDER.remove();
  }
}
