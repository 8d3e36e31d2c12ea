/*
 * Tests two parts of rate book handling. The first is an import adapter that keeps field values in
 * memory and builds its entity only when saved, along with the overlap check between range match
 * bounds. The second is the completion percentage that an export visitor writes to its result as
 * it steps through a book's items. Each test starts from TestData.fresh(), so books and rows made
 * by other tests are not present.
 */
package gw.rating.rtm.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.testsupport.RatingTestData;
import com.elnovio.pc.testsupport.TestData;

import entity.CalcRoutineDefinition;
import entity.RateBook;
import entity.RateBookExportResult;
import entity.RateFactorRow;

import gw.rating.rtm.domain.table.RateBookModel;
import gw.rating.rtm.domain.table.RateTableCell;
import gw.rating.rtm.domain.table.RateTableModel;
import gw.rating.rtm.domain.table.RateTableRow;
import gw.rating.rtm.util.MatchOpValidationRange;
import gw.rating.rtm.validation.RangeMatchOpValidator;
import gw.transaction.Transaction;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class RateBookImportExportTest {
  @Test
  void importHoldsARowInMemoryUntilItIsSavedAsAnEntity() {
    TestData.fresh();
    RatingTestData data = new RatingTestData();
    RateFactorRow stored = data.row(null, "North", "0", "100", "1.10");
    // The adapter wraps the stored row and is then copied. The checks below show that the copy
    // reads String1 from the wrapped row while _persistedEntity stays null, so the Decimal3 value
    // set here exists only in memory until saveEntityData.
    ImportPersistenceAdapter adapter = (ImportPersistenceAdapter) new ImportPersistenceAdapter(stored).copy();
    adapter.setFieldValue("Decimal3", new BigDecimal("1.25"));
    assertEquals("North", adapter.getParam("String1"));
    assertNull(adapter._persistedEntity);

    // Saving is the step that creates the entity. Afterwards _persistedEntity holds a
    // RateFactorRow with both the String1 taken from the wrapped row and the Decimal3 value set on
    // the adapter.
    adapter.saveEntityData();
    RateFactorRow row = (RateFactorRow) adapter._persistedEntity;
    assertEquals("North", row.getString1());
    assertEquals(new BigDecimal("1.25"), row.getDecimal3());
    // The second range starts at 50 and has a null upper bound, yet it still counts as overlapping
    // 0..100.
    assertTrue(new MatchOpValidationRange(new RangeMatchOpValidator(), low("0"), low("100"))
        .overlapsWith(new MatchOpValidationRange(new RangeMatchOpValidator(), low("50"), null)));
    // Ranges that only touch at 100 do not overlap, so an upper bound of 100 and a following lower
    // bound of 100 are adjacent, not shared.
    assertFalse(new MatchOpValidationRange(new RangeMatchOpValidator(), low("0"), low("100"))
        .overlapsWith(new MatchOpValidationRange(new RangeMatchOpValidator(), low("100"), low("500"))));
  }

  /**
   * Casts through the raw Comparable type so a BigDecimal fits the Comparable<Object> parameters
   * of MatchOpValidationRange. The cast is unchecked.
   */
  private static Comparable<Object> low(String value) {
    return (Comparable) new BigDecimal(value);
  }

  @Test
  void exportWritesItsProgressToTheResult() {
    TestData.fresh();
    RatingTestData data = new RatingTestData();
    // Book PA1 gets one table and one routine to export, while book EMPTY gets neither.
    RateBook book = data.book("PA1", "PA", false);
    data.table(book, data.definition("TERR", "PA"));
    data.routine(book, "PA_Premium");
    RateBook empty = data.book("EMPTY", "PA", false);
    data.commit();

    ProgressVisitor visitor = new ProgressVisitor(book);
    // After one step through PA1 no percentage is recorded yet; the second step reports 100.
    visitor.progressToNextItem();
    assertNull(visitor.getRateBookExportResult().getCompletionPercentage());
    visitor.progressToNextItem();
    assertEquals(100, visitor.getRateBookExportResult().getCompletionPercentage());
    // A book with no table or routine still reports 100 after a single step.
    ProgressVisitor nothingToDo = new ProgressVisitor(empty);
    nothingToDo.progressToNextItem();
    assertEquals(100, nothingToDo.getRateBookExportResult().getCompletionPercentage());
  }

  /** An export that writes nothing: only its progress counts. */
  private static class ProgressVisitor extends RateBookExportVisitor {
    /**
     * Creates the result that progress is written to, in its own new bundle, and links it to the
     * book being exported before handing it to the visitor.
     */
    ProgressVisitor(RateBook book) {
      RateBookExportResult result = new RateBookExportResult(Transaction.newBundle());
      result.setRateBook(book);
      setRateBookExportResult(result);
    }

    /**
     * Every visit hook does nothing, so only the progress bookkeeping of the base class has any
     * effect.
     */
    public void visitBoolean(RateTableCell<Comparable<Object>> cell) { }
    public void visitDate(RateTableCell<Comparable<Object>> cell) { }
    public void visitDecimal(RateTableCell<Comparable<Object>> cell) { }
    public void visitInteger(RateTableCell<Comparable<Object>> cell) { }
    public void visitString(RateTableCell<Comparable<Object>> cell) { }
    public void visitEmpty(RateTableCell<Comparable<Object>> cell) { }
    /**
     * Returning false says empty cells should not be visited.
     */
    public boolean visitingEmptyCells() { return false; }
    public void visit(RateTableRow row) { }
    public void visit(RateTableModel table) { }
    public void visitAfter(RateTableModel table) { }
    public void visit(RateBookModel book) { }
    public void visit(CalcRoutineDefinition routine) { }
  }
}
