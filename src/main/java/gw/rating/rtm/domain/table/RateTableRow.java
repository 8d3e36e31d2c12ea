package gw.rating.rtm.domain.table;

import java.util.List;

/**
 * One row of a rate table model: its cells, parameters first, then factors.
 */
public class RateTableRow {
  private final List<RateTableCell<Comparable<Object>>> _cells;

  public RateTableRow(List<RateTableCell<Comparable<Object>>> cells) {
    _cells = cells;
  }

}
