// Stand-in for the platform's internal bean methods: a value read through its property info.
package com.elnovio.pl.persistence.core;

import gw.entity.IEntityPropertyInfo;

public interface BeanMethods {
  Object getFieldValue(IEntityPropertyInfo property);
}
