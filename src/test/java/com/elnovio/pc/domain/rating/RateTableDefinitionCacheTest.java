/*
 * Seeds two definitions, TERR for line PA and BASE with no line, and checks what the definition
 * cache returns. A lookup hands back a read-only copy, and a null line finds only the definition
 * without a line. The schema maps column names to positions, and column scale, precision, match
 * operation and index type are readable from a definition. A committed edit to the stored
 * definition must notify the registered listener once and show up in the next lookup.
 */
package com.elnovio.pc.domain.rating;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.RatingTestData;
import com.elnovio.pc.testsupport.TestData;

import entity.RateTableDefinition;

import gw.api.rating.cache.RateTableDefinitionCache;
import gw.pc.rating.entity.CoveringIndexType;
import gw.transaction.Transaction;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class RateTableDefinitionCacheTest {
  @Test
  void findsDefinitionsByLineWithSchemaAndColumnLimits() {
    TestData.fresh();
    RateTableDefinitionCacheImpl.init();
    RatingTestData data = new RatingTestData();
    RateTableDefinition stored = data.definition("TERR", "PA");
    data.definition("BASE", null);
    data.commit();
    RateTableDefinitionCache cache = PCDependencies.getRateTableDefinitionCache();
    AtomicInteger cleared = new AtomicInteger();
    // The counter records how many times the cache calls its listeners.
    cache.addListener(cleared::incrementAndGet);

    RateTableDefinition def = cache.findRateTableDefinition("TERR", "PA");
    // The cache returns its own object, not the one that was committed.
    assertNotSame(stored, def);
    assertTrue(def.getBundle().isReadOnly());
    assertEquals(2, cache.findAllRateTableDefinitions().size());
    // A null line matches only BASE, so null does not act as a wildcard for TERR.
    assertEquals(List.of("BASE"), cache.findRateTableDefinitionsForLine(null).stream().map(RateTableDefinition::getTableCode).toList());
    // Column names map to zero-based positions, with String1 first and then the three decimal
    // columns.
    assertEquals(Map.of("String1", 0, "Decimal1", 1, "Decimal2", 2, "Decimal3", 3), cache.getRateTableSchema(def));
    assertEquals(4, def.getColumnScale("Decimal3"));
    assertEquals(18, def.getColumnPrecision("Decimal3"));
    assertEquals("Range", def.getNamedMatchOp("Range").getName());
    assertEquals(CoveringIndexType.PARAMS, def.getCoveringIndexType());

    var bundle = Transaction.newBundle();
    // Renaming the stored definition in a new bundle and committing it must fire the listener
    // exactly once, and the next lookup must return the new name.
    bundle.add(stored).setTableName("Territory");
    bundle.commit();
    assertEquals(1, cleared.get());
    assertEquals("Territory", cache.findRateTableDefinition("TERR", "PA").getTableName());
  }
}
