/*
 * Checks how rating caches are primed at startup. With routines built into a JAR, priming all rate
 * books loads the precompiled routine into the routine cache and warms the row cache for the table
 * that uses the memory query strategy. Priming throws once a routine has no class in the JAR.
 * Parameter sets are also primed synchronously. The reset after each test restores the four config
 * parameters changed here and clears the routine cache.
 */
package gw.rating.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.testsupport.RoutineTestData;

import entity.CalcRoutineDefinition;
import entity.RateTable;

import gw.api.rating.cache.IRateTableRowCache;
import gw.api.system.PCConfigParameters;
import gw.plugin.Plugins;
import gw.plugin.rateflow.DefaultRateBookPreloadPlugin;
import gw.plugin.rateflow.RateBookPreloadPlugin;
import gw.rating.flow.domain.CalcRoutine;
import gw.rating.flow.domain.util.RateRoutinesJarUpdateHandler;
import gw.rating.flow.util.RatingEntityGraphTraverser;
import gw.rating.rtm.query.RateTableRowCache;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import typekey.CalcStepOperatorType;
import typekey.CalcStepType;
import typekey.FactorQueryStrategy;

class RTMLoadActionsTest {
  @TempDir
  Path dir;

  @AfterEach
  void reset() {
    PCConfigParameters.ExecuteRateRoutinesViaPrecompiledClass.reset();
    PCConfigParameters.EnableRateRoutinesJar.reset();
    PCConfigParameters.RateRoutinesJarFile.reset();
    PCConfigParameters.AsyncParameterSetPreload.reset();
    CalcRoutine.clearCache();
  }

  @Test
  void preloadsRoutinesFromTheJarAndWarmsMemoryTables() {
    RoutineTestData data = new RoutineTestData();
    List<RateTable> warmed = new ArrayList<>();
    RateTableRowCache rows = new RateTableRowCache();
    // A wrapping row cache records each table it is asked for and passes the call to a real cache,
    // so the test can see which tables priming warmed.
    Plugins.register(IRateTableRowCache.class, new IRateTableRowCache() {
      @Override
      public Object getCachedRows(RateTable table) {
        warmed.add(table);
        return rows.getCachedRows(table);
      }

      @Override
      public void invalidateAll() {
        rows.invalidateAll();
      }
    });
    Plugins.register(RateBookPreloadPlugin.class, new DefaultRateBookPreloadPlugin());
    // The table is switched to the memory query strategy before commit, so it is the one priming
    // is expected to warm.
    data.table.setQueryStrategy(FactorQueryStrategy.TC_MEMORY);
    data.rating.row(data.table, "North", "100", "500", "1.20");
    CalcRoutineDefinition def = data.routine("Precompiled", 1);
    def.setPublicID("pc:precompiled1");
    data.step(def, CalcStepType.TC_ASSIGNMENT, "x", data.constant("1", CalcStepOperatorType.TC_STORE));
    data.rating.commit();
    // The JAR is enabled and given a path in the temporary directory, then
    // RateRoutinesJarUpdateHandler.update() runs against the routines committed just above.
    PCConfigParameters.EnableRateRoutinesJar.setValue(true);
    PCConfigParameters.RateRoutinesJarFile.setValue(dir.resolve("routines.jar").toString());
    RateRoutinesJarUpdateHandler.update();
    // Clearing the cache after the update means the cache size checked below counts only what
    // priming loaded.
    CalcRoutine.clearCache();

    RTMLoadActions.primeForAllRateBooks();
    assertEquals(1, CalcRoutine.getCacheInfo().getCacheSize());
    // Exactly one warming call was made, for the single memory table.
    assertEquals(List.of(data.table), warmed);

    // A routine of a book that the JAR has no class for is compiled; without its class that fails.
    data.routine("NotInJar", 1);
    data.rating.commit();
    CalcRoutine.clearCache();
    // The failure message counts both the one routine missing from the JAR and the one error from
    // compiling it.
    IllegalStateException failure = assertThrows(IllegalStateException.class, RTMLoadActions::primeForAllRateBooks);
    assertTrue(failure.getMessage().contains("Failed to load all rate routines: missing 1, errors 1"), failure.getMessage());

    // With asynchronous preload off, priming of parameter sets finishes on this thread before the
    // check below.
    PCConfigParameters.AsyncParameterSetPreload.setValue(false);
    RTMLoadActions.primeCachesForAllParameterSets();
    // Copying the key set into an ArrayList keeps its iteration order, so the check also fixes the
    // order policyline, costdata.
    assertEquals(List.of("policyline", "costdata"), new ArrayList<>(RatingEntityGraphTraverser.initializeMapFromParameterSet(data.paramSet).keySet()));
  }
}
