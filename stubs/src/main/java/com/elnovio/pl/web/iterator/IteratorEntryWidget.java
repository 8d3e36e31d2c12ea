// Stand-in for the platform's row widget of a list view: the row's value.
package com.elnovio.pl.web.iterator;

import com.elnovio.pl.web.widget.Widget;

public class IteratorEntryWidget extends Widget {
  private final Object _value;

  public IteratorEntryWidget(Object value) {
    _value = value;
  }

  public Object getValue() {
    return _value;
  }
}
