/*
 * Exercises the product model web service's guards and its synchronisation. Calls are refused with
 * a ServerStateException unless the server is in development mode, and also while resources are
 * not mutable; a refused call leaves the model unchanged. Once both conditions hold, synchronising
 * loads patterns that were missing and notifies upgrade listeners. A second synchronisation with
 * nothing changed notifies no one, but a changed field under a coverage term option triggers a
 * reload and a new notification.
 */
package gw.api.webservice.pc.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelMode;
import com.elnovio.pc.domain.productmodel.impl.ProductModelImpl;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.dependency.PCTypeloaderDependencies;
import com.elnovio.pc.system.locale.ProductModelDisplayKeysImpl;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.server.ServerMode;

import gw.api.productmodel.CovTermOpt;
import gw.api.productmodel.CoveragePattern;
import gw.api.system.PLConfigParameters;
import gw.api.tools.ProductModelToolsUtil;
import gw.api.webservice.exception.ServerStateException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The product model web service is refused outside development mode and with immutable
 * resources; in development mode it reads the product model files again, activates their patterns
 * and tells the upgrade listeners, also when only a field under a coverage changed.
 */
class ProductModelAPIImplTest {

  /**
   * Both values are static configuration, so they are reset after each test to keep the next test
   * from inheriting them.
   */
  @AfterEach
  void tearDown() {
    PLConfigParameters.ResourcesMutable.reset();
    PCTypeloaderDependencies.setProductModelNodeLoader(null);
  }

  @Test
  void synchronizesOnlyInDevelopmentModeWithMutableResources() {
    TestData.fresh();
    // A loader that yields an empty list is installed before the product model is initialised in
    // server mode.
    PCTypeloaderDependencies.setProductModelNodeLoader(List::of);
    ProductModelImpl.init(ProductModelMode.SERVER);
    ProductModelDisplayKeysImpl.initialize();
    List<String> upgrades = new ArrayList<>();
    // The listener appends "after" on each upgrade notification, so the list's length counts the
    // notifications.
    ProductModelToolsUtil.addProductModelUpgradeListener(() -> upgrades.add("after"));
    ProductModelAPIImpl api = new ProductModelAPIImpl();

    // Under the default server mode the call is refused with the MethodUnavailable key.
    assertEquals("Java.ProductModel.MethodUnavailable", assertThrows(ServerStateException.class, api::synchronizeSystemTables).getMessage());
    // Development mode alone is not enough: with ResourcesMutable set to false, synchronising is
    // refused with a different key.
    PLDependencies.setServerMode(new ServerMode(true));
    PLConfigParameters.ResourcesMutable.setValue(false);
    assertEquals("Java.ProductModel.ResourcesNotMutable", assertThrows(ServerStateException.class, api::synchronizeProductModel).getMessage());
    // The refused call loaded nothing, so the collision coverage pattern is still absent.
    assertNull(PCDependencies.getProductModel().getPattern("PACollisionCov", CoveragePattern.class));

    PLConfigParameters.ResourcesMutable.setValue(true);
    // With both conditions met, the first synchronisation loads the pattern and notifies the
    // listener once.
    assertThrowsNothing(api);
    assertNotNull(PCDependencies.getProductModel().getPattern("PACollisionCov", CoveragePattern.class));
    assertEquals(List.of("after"), upgrades);

    // Nothing has changed since the last run, so no listener is notified again.
    assertThrowsNothing(api);
    assertEquals(List.of("after"), upgrades);

    CovTermOpt option = PCDependencies.getProductModel().getPattern("PACollDeductible500", CovTermOpt.class);
    // The option's name is changed in memory. The next synchronisation notifies again and restores
    // the name "500", showing the pattern was re-read.
    option.setFieldValue("name", "five hundred");
    assertThrowsNothing(api);
    assertEquals(List.of("after", "after"), upgrades);
    assertEquals("500", PCDependencies.getProductModel().getPattern("PACollDeductible500", CovTermOpt.class).getName());
  }

  /**
   * Wraps any checked exception in an AssertionError so a failing synchronisation shows its cause
   * in the test report.
   */
  private static void assertThrowsNothing(ProductModelAPIImpl api) {
    try {
      api.synchronizeProductModel();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }
}
