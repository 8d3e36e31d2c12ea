// Stand-in for the platform's memory-only bundle: beans are built in it and never written; a stored
// bean added to it is worked on as a copy of its own.
package com.elnovio.pl.system.bundle;

import com.elnovio.pl.persistence.core.BeanBase;

public class MemoryOnlyNonPersistableBundle extends EntityBundleImpl {
  /** A stored bean is added as a copy, so nothing done in this bundle reaches the stored one. */
  @Override
  public <T> T add(T bean) {
    return super.add(((BeanBase) bean).isNew() ? bean : (T) ((BeanBase) bean).cloneBeanForBundleTransfer());
  }

  @Override
  public void commit() {
    throw new UnsupportedOperationException("A memory-only bundle cannot be committed");
  }
}
