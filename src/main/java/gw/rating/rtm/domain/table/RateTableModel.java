package gw.rating.rtm.domain.table;

import entity.RateTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a rate table, as the rate table screens, imports and exports work on them.
 */
public class RateTableModel {
  private final RateTable _rateTable;
  private final List<RateTableRow> _rows = new ArrayList<RateTableRow>();

  public RateTableModel(RateTable rateTable) {
    _rateTable = rateTable;
  }

  public RateTable getRateTable() {
    return _rateTable;
  }

  public List<RateTableRow> getRows() {
    return _rows;
  }
}
