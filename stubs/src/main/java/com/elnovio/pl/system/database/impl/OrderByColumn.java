// Stand-in for the platform's sort column of a query result.
package com.elnovio.pl.system.database.impl;

import gw.pl.persistence.core.Bean;

import java.util.Comparator;

public class OrderByColumn {
  private final String _property;
  private final boolean _ascending;

  public OrderByColumn(String property, boolean ascending) {
    _property = property;
    _ascending = ascending;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  Comparator<Bean> comparator() {
    Comparator<Bean> order = Comparator.comparing(bean -> (Comparable) bean.getFieldValue(_property),
        Comparator.nullsFirst(Comparator.naturalOrder()));
    return _ascending ? order : order.reversed();
  }
}
