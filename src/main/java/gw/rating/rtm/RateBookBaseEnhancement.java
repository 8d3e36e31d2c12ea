package gw.rating.rtm;

import entity.RateBook;

import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;

import typekey.RateBookStatus;

/**
 * Rating queries on RateBook.
 */
public class RateBookBaseEnhancement {
  /**
   * The books promoted out of draft: staged, approved, active or retired.
   */
  public static Query<RateBook> makePromotedRateBookQuery() {
    Query<RateBook> query = Queries.createQuery(RateBook.TYPE.get());
    query.compare(RateBook.STATUS_PROP.get(), Relop.NotEquals, RateBookStatus.TC_DRAFT);
    return query;
  }
}
