// Stand-in for the platform's transaction helper.
package gw.transaction;

import com.elnovio.pl.system.bundle.EntityBundleImpl;

import gw.pl.persistence.core.Bundle;

public class Transaction {
  public static Bundle newBundle() {
    return new EntityBundleImpl();
  }
}
