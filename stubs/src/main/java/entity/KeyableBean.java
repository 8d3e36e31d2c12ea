// Stand-in for the platform's generated root entity KeyableBean: every entity is one; values are
// read and written by property info as well as by name.
package entity;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.pl.persistence.core.Bean;

public interface KeyableBean extends Bean {
  com.elnovio.pl.persistence.core.DynPropertyRef ID_DYNPROP = new com.elnovio.pl.persistence.core.DynPropertyRef("ID", gw.pl.persistence.core.Key.class);

  @Override
  IEntityType getIntrinsicType();

  default Object getFieldValue(IEntityPropertyInfo prop) {
    return getFieldValue(prop.getName());
  }

  default void setFieldValue(IEntityPropertyInfo prop, Object value) {
    setFieldValue(prop.getName(), value);
  }

  default String getDisplayName() {
    return toString();
  }

  /** Deletes the bean with its bundle's commit. */
  default void remove() {
    getBundle().delete(this);
  }

  /** A new bean in the same bundle with this bean's values and copies of the beans of its arrays. */
  KeyableBean copy();

  boolean isNew();

  /** Whether the value differs from its value at the last commit. */
  boolean isFieldChanged(String name);

  default boolean isFieldChanged(IEntityPropertyInfo property) {
    return isFieldChanged(property.getName());
  }

  void setPublicID(String publicID);

  /** Reloads the bean from the store; the store keeps the bean itself, so it already shows it. */
  default void refresh() {
  }
}
