// Stand-in for the platform's registry of server services, keyed by class. clear() puts back the
// services every server starts with: the lock manager and the transaction manager.
package com.elnovio.pl.system.dependency;

import com.elnovio.pl.system.lock.LockManager;
import com.elnovio.pl.system.lock.LockManagerFactory;

import gw.pl.util.internal.AllDependenciesState;
import gw.pl.util.internal.DependenciesBase;

public class ServerDependencies extends DependenciesBase {
  static {
    AllDependenciesState.registryDependenciesClass(ServerDependencies.class);
  }

  private static final ServerDependencies INSTANCE = new ServerDependencies();

  static {
    clear();
  }

  public static synchronized void clear() {
    INSTANCE.clearDependencies();
    INSTANCE.setDependency(LockManagerFactory.class, new LockManagerFactory(new LockManager()));
    INSTANCE.setDependency(com.elnovio.pl.system.transaction.TransactionManager.class, new com.elnovio.pl.system.transaction.TransactionManager());
  }

  public static com.elnovio.pl.system.transaction.TransactionManager getTransactionManager() {
    return INSTANCE.getDependency(com.elnovio.pl.system.transaction.TransactionManager.class);
  }

  public static LockManagerFactory getLockManagerFactory() {
    return INSTANCE.getDependency(LockManagerFactory.class);
  }

  public static void setLockManagerFactory(LockManagerFactory value) {
    INSTANCE.setDependency(LockManagerFactory.class, value);
  }

  /** The channel to the other members of the cluster; none when the server is not clustered. */
  public static com.elnovio.pl.system.cluster.ClusterChannel getClusterChannel() {
    return INSTANCE.getDependency(com.elnovio.pl.system.cluster.ClusterChannel.class);
  }

  public static void setClusterChannel(com.elnovio.pl.system.cluster.ClusterChannel value) {
    INSTANCE.setDependency(com.elnovio.pl.system.cluster.ClusterChannel.class, value);
  }
}
