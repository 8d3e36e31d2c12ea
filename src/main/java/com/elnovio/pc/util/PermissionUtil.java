package com.elnovio.pc.util;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.service.context.ServiceToken;

import gw.pl.persistence.core.Key;
import gw.pl.util.GWRunnable;

import java.util.concurrent.Callable;

/**
 * Helper functions to run code that allows system permissions.
 * <p>
 * Calling these methods from application code could introduce security holes, as one could
 * performing actions on abstracted entities without checking for proper authorization.
 */
public class PermissionUtil {
  /**
   * Runs the block under a new authenticated token for the system services user, then restores the
   * caller's previous token.
   */
  public static <T> T runAsSuperUser(Callable<T> block) throws Exception {
    ServiceToken oldToken = PLDependencies.getCommonDependencies().getServiceToken();
    Key suId = PLDependencies.getSuperUserIdentifier().getSystemServicesUserId();
    ServiceToken newToken = PLDependencies.getServiceTokenManager().createAuthenticatedToken(suId);

    // The finally block restores the old token and removes the temporary one even when the block
    // throws.
    try {
      PLDependencies.getCommonDependencies().setServiceToken(newToken);
      return block.call();
    } finally {
      PLDependencies.getCommonDependencies().setServiceToken(oldToken);
      PLDependencies.getServiceTokenManager().removeToken(newToken);
    }
  }

  public static void runAsSuperUser(GWRunnable block) throws Exception {
    // Adapts the GWRunnable to a Callable that returns null, and lets its exceptions propagate
    // unchanged.
    runAsSuperUser(() -> {
      block.run();
      return null;
    });
  }

  public static void runAsSuperUser(Runnable block) {
    // Every exception, including unchecked ones, reaches the caller wrapped in a RuntimeException.
    try {
      runAsSuperUser(() -> {
        block.run();
        return null;
      });
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
