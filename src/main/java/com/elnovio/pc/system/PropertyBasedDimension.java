package com.elnovio.pc.system;

import gw.entity.IEntityPropertyInfo;
import gw.pl.persistence.core.Bean;

import java.util.Objects;

/**
 * One dimension of a best match: a bean property and the value wanted for it.
 */
public class PropertyBasedDimension {
  private final IEntityPropertyInfo _property;
  private final Object _value;

  public PropertyBasedDimension(IEntityPropertyInfo property, Object value) {
    _property = property;
    _value = value;
  }

  /** True when the bean's value is the wanted one. */
  public boolean matches(Bean bean) {
    return Objects.equals(bean.getFieldValue(_property.getName()), _value);
  }

  /** True when the bean leaves this dimension empty, so it applies to any value. */
  public boolean isWildcard(Bean bean) {
    Object value = bean.getFieldValue(_property.getName());
    return value == null || "".equals(value);
  }
}
