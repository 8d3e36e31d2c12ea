// Stand-in for the platform's search criteria of iterator widgets by row type.
package com.elnovio.pl.web.iterator;

import com.elnovio.pl.web.config.find.FindCriteria;
import com.elnovio.pl.web.widget.Widget;

import gw.lang.reflect.IType;

public class IteratorOfTypeFindCriteria implements FindCriteria {
  private final IType _type;

  public IteratorOfTypeFindCriteria(IType type) {
    _type = type;
  }

  @Override
  public boolean matches(Widget widget) {
    return widget instanceof IteratorWidget && _type.isAssignableFrom(((IteratorWidget) widget).getRowType());
  }
}
