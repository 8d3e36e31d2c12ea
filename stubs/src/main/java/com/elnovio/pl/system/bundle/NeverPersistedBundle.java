// Stand-in for the platform's bundle that is never committed to the database.
package com.elnovio.pl.system.bundle;

import com.elnovio.pl.persistence.core.EntityBundleImpl;

public class NeverPersistedBundle extends EntityBundleImpl {
  @Override
  public void commit() {
    throw new UnsupportedOperationException("This bundle is never persisted");
  }
}
