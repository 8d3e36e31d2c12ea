// Stand-in for the platform's lock manager factory: the one lock manager of this server.
package com.elnovio.pl.system.lock;

public class LockManagerFactory {
  private final LockManager _lockManager;

  public LockManagerFactory(LockManager lockManager) {
    _lockManager = lockManager;
  }

  public LockManager getLockManager() {
    return _lockManager;
  }
}
