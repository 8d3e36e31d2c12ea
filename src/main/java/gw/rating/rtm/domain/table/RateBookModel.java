package gw.rating.rtm.domain.table;

import entity.RateBook;

/**
 * A rate book, as exports and imports walk it.
 */
public class RateBookModel {
  private final RateBook _rateBook;

  public RateBookModel(RateBook rateBook) {
    _rateBook = rateBook;
  }

  public RateBook getRateBook() {
    return _rateBook;
  }

}
