// Stand-in for the platform's memory-only bundle: beans are built in it and never written.
package com.elnovio.pl.system.bundle;

public class MemoryOnlyNonPersistableBundle extends EntityBundleImpl {
  @Override
  public void commit() {
    throw new UnsupportedOperationException("A memory-only bundle cannot be committed");
  }
}
