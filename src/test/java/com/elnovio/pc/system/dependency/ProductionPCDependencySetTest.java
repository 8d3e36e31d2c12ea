/*
 * Checks the production boot. ServerBoot.start returns the names of what it started; after it
 * runs, the PC dependency registry must have no getter returning null, and the platform registry
 * only four known ones. Calling setDependencies again must replace the registered services. A
 * second test plugs in a product model loader that records PCDependencies.isInitializing and then
 * throws, showing the flag is true while init runs and false once it fails. The loader hook is
 * static, so it is reset after each test.
 */
package com.elnovio.pc.system.dependency;

import com.elnovio.pc.domain.productmodel.ProductModelNode;
import com.elnovio.pc.domain.productmodel.ProductModelNodeLoader;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.server.ServerBoot;

import gw.api.domain.policyhold.PolicyHoldFinder;
import gw.plugin.Plugins;
import gw.plugin.policyperiod.IEffectiveTimePlugin;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The boot registers every dependency, starts the launchers and startable
 * plugins, and a second start begins from a clean registry; the initializing flag is set only
 * while init runs, even when a step fails.
 */
class ProductionPCDependencySetTest {

  @AfterEach
  void tearDown() {
    // Resets the static loader so the failing one from the other test cannot reach later tests.
    PCTypeloaderDependencies.setProductModelNodeLoader(null);
  }

  @Test
  void bootRegistersEveryDependencyAndStartsWhatTheyProduce() throws Exception {
    // Clears any loader another test left behind before booting.
    PCTypeloaderDependencies.setProductModelNodeLoader(null);
    List<String> started = ServerBoot.start();

    // The expected list fixes both what is started and the order. Two entries carry their state in
    // parentheses.
    assertEquals(List.of("UnmappedUWIssueBatchProcessStartupLauncher", "FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher",
        "RateTableRowCache (Started)", "RateRoutinesJarUpdateHandler (Stopped)", "RTMLoadActions", "RateBookClusterMessaging"), started);
    // An empty list means every public static no-argument getter declared on PCDependencies
    // returns non-null after the boot.
    assertEquals(List.of(), unset(PCDependencies.class));
    // Only what the platform fills outside the start: per request, or configuration not in this slice.
    assertEquals(List.of("getMessagingConfiguration", "getNavigator", "getRoleFinder", "getZoneConfiguration"), unset(PLDependencies.class));
    assertNotNull(Plugins.get(IEffectiveTimePlugin.class));
    // Once start has returned, the initializing flag is back to false.
    assertFalse(PCDependencies.isInitializing());

    PolicyHoldFinder first = PCDependencies.getPolicyHoldFinder();
    // A second setDependencies must register a new finder rather than keep the first one, and the
    // new finder must still answer findPolicyHolds.
    ProductionPCDependencySet.setDependencies();
    assertNotSame(first, PCDependencies.getPolicyHoldFinder());
    assertNotNull(PCDependencies.getPolicyHoldFinder().findPolicyHolds());
  }

  @Test
  void initializingOnlyWhileInitRunsEvenWhenAStepFails() {
    List<Boolean> seen = new ArrayList<>();
    PCTypeloaderDependencies.setProductModelNodeLoader(failing(seen));

    // The loader's exception reaches the caller. The loader ran once and saw the flag true, and
    // afterwards the flag is false again.
    assertThrows(IllegalStateException.class, ProductionPCDependencySet::setDependencies);
    assertEquals(List.of(true), seen);
    assertFalse(PCDependencies.isInitializing());
  }

  private static ProductModelNodeLoader failing(List<Boolean> seen) {
    return new ProductModelNodeLoader() {
      @Override
      public List<ProductModelNode> getTopLevelNodes() {
        // The flag is recorded before the throw, so the test sees the state init had at that
        // moment.
        seen.add(PCDependencies.isInitializing());
        throw new IllegalStateException("no product model");
      }
    };
  }

  /** The registry's getters that give nothing, by name. */
  private static List<String> unset(Class<?> registry) throws Exception {
    List<String> unset = new ArrayList<>();
    // getMethods yields only public methods, inherited ones included. The declaring-class check
    // keeps those of the registry itself, and invoke(null) is reached only after the static check
    // has passed.
    for (Method getter : registry.getMethods()) {
      if (Modifier.isStatic(getter.getModifiers()) && getter.getName().startsWith("get") && getter.getParameterCount() == 0
          && getter.getDeclaringClass() == registry && getter.invoke(null) == null) {
        unset.add(getter.getName());
      }
    }
    // getMethods gives no fixed order, so sorting keeps the comparison with a literal list stable.
    Collections.sort(unset);
    return unset;
  }
}
