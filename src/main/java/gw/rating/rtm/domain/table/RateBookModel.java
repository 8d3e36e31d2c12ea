package gw.rating.rtm.domain.table;

import entity.RateBook;

import java.util.ArrayList;
import java.util.List;

/**
 * A rate book with the models of its rate tables, as exports and imports walk it.
 */
public class RateBookModel {
  private final RateBook _rateBook;
  private final List<RateTableModel> _tables = new ArrayList<RateTableModel>();

  public RateBookModel(RateBook rateBook) {
    _rateBook = rateBook;
  }

  public RateBook getRateBook() {
    return _rateBook;
  }

  public List<RateTableModel> getTables() {
    return _tables;
  }
}
