// Stand-in for the platform's read-only bundle: beans loaded into it are copies of the stored ones
// that cannot be committed. The shared instance does not keep the beans it is given.
package com.elnovio.pl.system.bundle;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.BeanStore;

import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Key;

public class ReadOnlyBundle extends EntityBundleImpl {
  private static final ReadOnlyBundle SHARED = new ReadOnlyBundle();

  public static ReadOnlyBundle getSharedInstance() {
    return SHARED;
  }

  @Override
  public <T> T add(T bean) {
    attach(bean, this);
    return bean;
  }

  /** A read-only copy of the committed bean of that key, or null if there is none. */
  public Bean loadBean(Key key) {
    Bean stored = BeanStore.get(key);
    return stored == null ? null : add(((BeanBase) stored).cloneBeanForBundleTransfer());
  }

  @Override
  public void delete(Object bean) {
    throw new UnsupportedOperationException("Read-only bundle");
  }

  @Override
  public void commit() {
    throw new UnsupportedOperationException("Read-only bundle");
  }

  @Override
  public boolean isReadOnly() {
    return true;
  }
}
