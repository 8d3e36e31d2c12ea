package gw.rating.rtm;

import entity.RateBook;
import entity.RateBookCalcRoutine;

import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;

import typekey.RateBookStatus;

/**
 * Rating methods on RateBook.
 */
public class RateBookCoreEnhancement {
  public static boolean isDraft(RateBook thiz) {
    return thiz != null && RateBookStatus.TC_DRAFT.equals(thiz.getStatus());
  }

  /**
   * What an export of the book processes: each of its rate tables and each of its calc routines.
   */
  public static int getTotalItemsToProcessInRateBookExport(RateBook thiz) {
    Query<RateBookCalcRoutine> routines = Queries.createQuery(RateBookCalcRoutine.TYPE.get());
    routines.compare(RateBookCalcRoutine.RATEBOOK_PROP.get(), Relop.Equals, thiz);
    return thiz.getRateTables().length + routines.select().getCount();
  }
}
