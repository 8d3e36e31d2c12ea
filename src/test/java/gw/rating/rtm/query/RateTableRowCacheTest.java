/*
 * Checks the lifecycle and reload rules of the rate table row cache. Once started, it groups a
 * table's rows by how many match values each row sets. It serves the same entry on repeated
 * requests, and builds a new entry after the table is changed and committed or after
 * invalidateAll.
 */
package gw.rating.rtm.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.elnovio.pc.domain.rating.RateBookCacheImpl;
import com.elnovio.pc.domain.rating.RateTableDefinitionCacheImpl;
import com.elnovio.pc.testsupport.RatingTestData;
import com.elnovio.pc.testsupport.TestData;

import entity.RateTable;

import gw.api.startable.StartablePluginState;
import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

import typekey.RowUniformityStatus;

import org.junit.jupiter.api.Test;

class RateTableRowCacheTest {
  @Test
  void cachesPartitionedRowsUntilTheTableChanges() {
    TestData.fresh();
    RateTableDefinitionCacheImpl.init();
    RateBookCacheImpl.init();
    RatingTestData data = new RatingTestData();
    RateTable table = data.table(data.book("PA1", "PA", false), data.definition("TERR", "PA"));
    data.row(table, "North", "0", "100", "1.10");
    data.row(table, "North", null, null, "1.05");
    data.row(table, null, null, null, "1.00");
    data.commit();
    RateTableRowCache cache = new RateTableRowCache();
    // Runnable::run makes any start work run inline on the calling thread, so the state is already
    // Started when start returns.
    cache.start(Runnable::run, true);
    assertEquals(StartablePluginState.Started, cache.getState());

    RateTableRowCache.CacheEntry entry = cache.getCachedRows(table);
    // The three rows land in different groups. North with the 0..100 range sets two match values
    // (key 2), the row with North alone sets one (key 1), and the all-null row sets none (key 0).
    assertEquals(1, entry.getRows().get(2).size());
    assertEquals(1, entry.getRows().get(1).size());
    assertEquals(1, entry.getRows().get(0).size());
    // A second request with no change in between returns the very same entry object.
    assertSame(entry, cache.getCachedRows(table));

    Bundle bundle = Transaction.newBundle();
    // Changing and committing the table makes the next lookup build a new entry, and that entry
    // reports itself as normalized.
    bundle.add(table).setRowUniformityStatus(RowUniformityStatus.TC_NONUNIFORM);
    bundle.commit();
    RateTableRowCache.CacheEntry reloaded = cache.getCachedRows(table);
    assertNotSame(entry, reloaded);
    assertEquals(true, reloaded.isNormalized());

    // invalidateAll drops entries even for an unchanged table, so the next request builds yet
    // another entry.
    cache.invalidateAll();
    assertNotSame(reloaded, cache.getCachedRows(table));
    cache.stop(true);
    assertEquals(StartablePluginState.Stopped, cache.getState());
  }
}
