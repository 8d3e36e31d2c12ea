/*
 * Checks that runAsSuperUser runs its block under the configured system services user and
 * afterwards restores the caller's own token object and ends the token the block ran under. It
 * also checks that a block that throws comes out as a RuntimeException and leaves the caller
 * current.
 */
package com.elnovio.pc.util;

import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.service.context.ServiceToken;

import entity.User;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class PermissionUtilTest {

  @Test
  void runsTheBlockAsTheSystemUserAndRestoresTheCaller() throws Exception {
    TestData data = TestData.fresh();
    User caller = data.user("caller");
    User system = data.user("sys");
    data.commit();
    PLDependencies.getSuperUserIdentifier().setSystemServicesUserId(system.getID());
    TestData.signIn(caller);
    ServiceToken callerToken = PLDependencies.getCommonDependencies().getServiceToken();
    // A one-element array lets the lambda pass out the token it saw, since a lambda may only
    // capture effectively final locals.
    ServiceToken[] blockToken = new ServiceToken[1];

    String who = PermissionUtil.runAsSuperUser(() -> {
      blockToken[0] = PLDependencies.getCommonDependencies().getServiceToken();
      return User.util.getCurrentUser().getUserName();
    });

    assertEquals("sys", who);
    assertSame(callerToken, PLDependencies.getCommonDependencies().getServiceToken());
    assertFalse(PLDependencies.getServiceTokenManager().isActive(blockToken[0]));

    // The Runnable cast picks that overload of runAsSuperUser. IllegalStateException is itself a
    // RuntimeException, so this passes whether or not it is wrapped.
    assertThrows(RuntimeException.class, () -> PermissionUtil.runAsSuperUser((Runnable) () -> {
      throw new IllegalStateException("fails");
    }));
    assertSame(caller, User.util.getCurrentUser());
  }
}
