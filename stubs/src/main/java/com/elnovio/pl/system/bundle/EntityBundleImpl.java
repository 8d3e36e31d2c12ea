// Stand-in for the platform's bundle class by the name the product's code uses: the bundle of the
// stand-in's core (com.elnovio.pl.persistence.core), plus refreshBeans.
package com.elnovio.pl.system.bundle;

import gw.pl.persistence.core.Bean;

import java.util.Collection;

public class EntityBundleImpl extends com.elnovio.pl.persistence.core.EntityBundleImpl {
  /**
   * The store keeps the committed beans themselves, so a committed bean already shows the stored
   * values; refreshing brings each bean into this bundle.
   */
  public void refreshBeans(Collection<? extends Bean> beans) {
    for (Bean bean : beans) {
      add(bean);
    }
  }
}
