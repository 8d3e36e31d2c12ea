// Stand-in for the platform's generated internal interface of every keyable bean.
package com.elnovio._generated.entity;

import gw.pl.persistence.core.Key;

public interface KeyableBeanInternal {
  /** Makes the key the bean's permanent ID. */
  void assignPermanentId(Key key);
}
