/*
 * Checks configuration parameter keys for defaults, set values, reset, the key registry and value
 * validation. It also checks that PC logger categories load with their names, and that profiler
 * tags run work inside a frame that is closed afterwards, even when the work throws.
 */
package gw.api.system;

import gw.api.domain.financials.PCFinancialsLogger;
import gw.api.forms.FormsLogger;
import gw.api.profiler.GWProfilerTagCoreEnhancement;
import gw.api.profiler.PCProfilerTag;
import gw.api.profiler.Profiler;

import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PCConfigParametersTest {

  @Test
  void keysReadTheirDefaultOrTheSetValueAndEachIsListedOnce() {
    assertEquals(300, PCConfigParameters.PolicySearchMaxResult.getValue());
    // Parses the string form, so "25" becomes the integer 25.
    PCConfigParameters.PolicySearchMaxResult.setValueFromString("25");
    try {
      assertEquals(25, PCConfigParameters.PolicySearchMaxResult.getValue());
    } finally {
      // Reset in finally so a failed assertion still restores the default 300 for other tests.
      PCConfigParameters.PolicySearchMaxResult.reset();
    }

    // All keys are mapped by their names, so each lookup returns the same key object.
    Map<String, ParameterKey> keys = PCConfigParameters.getAllKeys();
    assertSame(PCConfigParameters.ParallelStreamsForRateRoutinesLoad, keys.get("ParallelStreamsForRateRoutinesLoad"));
    assertSame(PCConfigParameters.ParallelStreamsForRateTablesLoad, keys.get("ParallelStreamsForRateTablesLoad"));
    assertFalse(PCConfigParameters.RIModuleOn());
    assertFalse(PCConfigParameters.RatingModuleOn());
  }

  @Test
  void directoryAndDistanceKeysValidateTheirValues() {
    assertEquals("config/productmodel", PCConfigParameters.ExternalProductModelDirectory.fromString("config/productmodel"));
    // The path differs from the accepted one only in letter case and is rejected.
    assertThrows(IllegalArgumentException.class, () -> PCConfigParameters.ExternalProductModelDirectory.fromString("config/ProductModel"));
    assertEquals("mile", PCConfigParameters.DefaultProximitySearchUnitOfDistance.fromString("mile"));
    // A unit of distance outside the accepted set throws.
    assertThrows(IllegalArgumentException.class, () -> PCConfigParameters.DefaultProximitySearchUnitOfDistance.fromString("league"));
  }

  @Test
  void loggersLoadAndTagsRunInsideAProfilerFrame() {
    // Loads the categories before their names are read.
    PCLoggerCategory.load();
    assertEquals("Application.Rating.Rateflow", PCLoggerCategory.RATEFLOW.getName());
    assertEquals("Server.BatchProcess.TeamScreensProcess", PCLoggerCategory.STATISTICS_BATCH_PROCESS.getName());
    FormsLogger.logInfo("forms");
    PCFinancialsLogger.logInfo("financials");

    String tag = GWProfilerTagCoreEnhancement.evaluate(PCProfilerTag.QUOTE_SYNC,
        () -> Profiler.getOpenFrames().peek().getTag().getName());
    assertEquals("QuoteSync", tag);
    // execute passes the block's exception through unchanged.
    assertThrows(IllegalStateException.class, () -> GWProfilerTagCoreEnhancement.execute(PCProfilerTag.QUOTE_MERGE, () -> {
      throw new IllegalStateException();
    }));
    // No frames remain open after either call, including the one that threw.
    assertTrue(Profiler.getOpenFrames().isEmpty());
  }
}
