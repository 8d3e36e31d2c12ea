// Stand-in for the platform's transaction helper.
package gw.transaction;

import com.elnovio.pl.system.bundle.EntityBundleImpl;

import gw.pl.persistence.core.Bundle;

public class Transaction {
  public static Bundle newBundle() {
    return new EntityBundleImpl();
  }

  /** Runs the block in a new bundle and commits it. */
  public static void runWithNewBundle(BlockRunnable block) {
    Bundle bundle = newBundle();
    block.run(bundle);
    bundle.commit();
  }

  /** A block run with a bundle. */
  public interface BlockRunnable {
    void run(Bundle bundle);
  }
}
