// Stand-in for the platform's note sort: the columns of the sort field asked for.
package com.elnovio.pl.domain.note.impl;

import com.elnovio.pl.system.database.impl.OrderByColumn;

import typekey.SortByRange;

public class NoteComparator {
  private final SortByRange _sortBy;
  private final boolean _ascending;

  public NoteComparator(SortByRange sortBy, boolean ascending) {
    _sortBy = sortBy;
    _ascending = ascending;
  }

  public OrderByColumn[] getOrderByColumns() {
    return new OrderByColumn[] {new OrderByColumn(_sortBy.getCode(), _ascending), new OrderByColumn("ID", true)};
  }
}
