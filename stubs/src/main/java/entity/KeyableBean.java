// Stand-in for the platform's generated root of keyable entities: every entity bean is one.
package entity;

import gw.pl.persistence.core.Bean;

public interface KeyableBean extends Bean {
  String getDisplayName();

  boolean isNew();

  void setPublicID(String publicID);

  /** Sets the value of the property. */
  default void setFieldValue(gw.entity.IEntityPropertyInfo property, Object value) {
    setFieldValue(property.getName(), value);
  }

  /** Reloads the bean from the store; the store keeps the bean itself, so it already shows it. */
  default void refresh() {
  }

  @Override
  gw.entity.IEntityType getIntrinsicType();
}
