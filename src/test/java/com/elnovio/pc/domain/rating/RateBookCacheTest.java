/*
 * One test seeds a line book PA1 with a calc routine and a generic book GEN with one table and one
 * row, then queries the rate book cache. It checks listing, lookup by one or several lines,
 * routine lookup per book, and read-only table loads. Next it sets PA1's hierarchy so that table
 * and factor lookups fall through to GEN. Finally it adds a row in a separate editing bundle and
 * checks that an export lock committed on GEN makes a later edit fail on commit.
 */
package com.elnovio.pc.domain.rating;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.RatingTestData;
import com.elnovio.pc.testsupport.TestData;

import entity.RateBook;
import entity.RateTable;
import entity.RateTableDefinition;

import gw.api.rating.cache.IRateTableRowCache;
import gw.api.rating.cache.RateBookCache;
import gw.api.util.DisplayableException;
import gw.pl.persistence.core.Bundle;
import gw.plugin.Plugins;
import gw.rating.flow.RateQuery;
import gw.rating.rtm.query.RateTableRowCache;
import gw.transaction.Transaction;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

class RateBookCacheTest {
  @Test
  void findsBooksRoutinesAndTablesThroughTheHierarchy() {
    TestData.fresh();
    RateBookCacheImpl.init();
    Plugins.register(IRateTableRowCache.class, new RateTableRowCache());
    RatingTestData data = new RatingTestData();
    RateTableDefinition def = data.definition("TERR", "PA");
    RateBook lineBook = data.book("PA1", "PA", true);
    // getAllRateBooks below lists only PA1, so GEN, built with no line and false, is left out of
    // that list.
    RateBook genericBook = data.book("GEN", null, false);
    RateTable genericTable = data.table(genericBook, def);
    data.row(genericTable, "North", "0", "100", "0.50");
    data.routine(lineBook, "PA_Premium");
    data.commit();
    RateBookCache cache = PCDependencies.getRateBookCache();

    assertEquals(List.of("PA1"), cache.getAllRateBooks().stream().map(RateBook::getBookCode).toList());
    // GEN has no line, yet it is found for "PA" after PA1.
    assertEquals(List.of("PA1", "GEN"), cache.findRateBooksForLine("PA").stream().map(RateBook::getBookCode).toList());
    // Only two books exist, so a size of three means the per-line results are not deduplicated,
    // with GEN matching both PA and WC.
    assertEquals(3, cache.findRateBooksForMultipleLines(new String[] {"PA", "WC"}).size());
    assertEquals("PA_Premium", cache.getCalcRoutine(lineBook.getID(), "PA_Premium").getCode());
    // The routine is attached to PA1 only, so asking GEN for it returns null.
    assertNull(cache.getCalcRoutine(genericBook.getID(), "PA_Premium"));
    assertTrue(cache.loadReadOnlyRateTableByID(genericTable.getID()).getBundle().isReadOnly());

    // PA1 has no table of its own, so getTable on PA1 finds TERR in GEN, the next book in the
    // hierarchy.
    lineBook.setRateBookHierarchy(List.of(lineBook, genericBook));
    assertSame(genericTable, lineBook.getTable("TERR"));
    // Param 0 matches the row's "North" and param 1 is 1, so the factor returned is the row's
    // 0.50.
    assertEquals(new BigDecimal("0.50"), new RateQuery(lineBook, "TERR").withParam(0, "North").withParam(1, BigDecimal.ONE).getFactor("rate"));
    // An unknown table code throws IllegalStateException rather than returning null.
    assertThrows(IllegalStateException.class, () -> lineBook.getTable("NONE"));
    assertEquals("PA_Premium", lineBook.getCalcRoutineFromActiveRateBook("PA_Premium").getCode());

    RatingTestData edit = new RatingTestData();
    // The committed table is added to a new bundle, and the row added there is the only one
    // getNewRowsFromBundle reports; the committed North row is not counted.
    RateTable edited = edit.bundle.add(genericTable);
    edit.row(edited, "North", null, null, "1.5");
    assertEquals(1, edited.getNewRowsFromBundle().size());
    assertTrue(edited.hasInsertedFactors());

    Bundle lock = Transaction.newBundle();
    // The lock is committed in its own bundle, so the later name change is rejected when its
    // bundle commits.
    lock.add(genericBook).setExportLock(true);
    lock.commit();
    Bundle update = Transaction.newBundle();
    update.add(genericBook).setBookName("Generic");
    assertThrows(DisplayableException.class, update::commit);
  }
}
