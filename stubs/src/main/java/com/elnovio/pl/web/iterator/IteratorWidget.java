// Stand-in for the platform's iterator widget (a list view): rows of one type, loaded once until
// invalidated.
package com.elnovio.pl.web.iterator;

import com.elnovio.pl.web.widget.Widget;

import gw.lang.reflect.IType;

import java.util.List;
import java.util.function.Supplier;

public class IteratorWidget extends Widget {
  private final IType _rowType;
  private final Supplier<List<?>> _source;
  private List<?> _data;

  public IteratorWidget(IType rowType, Supplier<List<?>> source) {
    _rowType = rowType;
    _source = source;
  }

  public IType getRowType() {
    return _rowType;
  }

  public List<?> getData() {
    if (_data == null) {
      _data = _source.get();
    }
    return _data;
  }

  /** One entry per row. */
  public IteratorEntryWidget[] getEntries() {
    return getData().stream().map(IteratorEntryWidget::new).toArray(IteratorEntryWidget[]::new);
  }

  /** The rows are read again on next use. */
  public void invalidateIteratorData() {
    _data = null;
  }
}
