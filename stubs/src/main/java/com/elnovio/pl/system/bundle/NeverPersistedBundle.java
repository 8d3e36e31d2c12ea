// Stand-in for the platform's bundle that is never committed to the database.
package com.elnovio.pl.system.bundle;


public class NeverPersistedBundle extends EntityBundleImpl {
  @Override
  public void commit() {
    throw new UnsupportedOperationException("This bundle is never persisted");
  }
}
