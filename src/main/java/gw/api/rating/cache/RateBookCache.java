package gw.api.rating.cache;

import entity.CalcRoutineDefinition;
import entity.RateBook;
import entity.RateTable;

import gw.pl.persistence.core.Key;

import java.util.List;

/**
 * The rate books, cached, as read-only copies. The books of a line are followed by the generic
 * books, those with no policy line. Registered in {@code PCDependencies} at start.
 */
public interface RateBookCache {
  List<RateBook> getAllRateBooks();

  List<RateBook> findRateBooksForLine(String line);

  List<RateBook> findRateBooksForMultipleLines(String[] lineCodes);

  /**
   * A read-only copy of the rate table with that ID, loaded on demand.
   */
  RateTable loadReadOnlyRateTableByID(Key id);

  /**
   * The routine with that code linked to the book with that ID, or null.
   */
  CalcRoutineDefinition getCalcRoutine(Key rateBookID, String calcRoutineCode);
}
