// Stand-in for the platform's generated root of keyable entities: every entity bean is one.
package entity;

import gw.pl.persistence.core.Bean;

public interface KeyableBean extends Bean {
  String getDisplayName();

  boolean isNew();

  /** Whether the field's value differs from the one last committed (for a new bean: whether it is set). */
  boolean isFieldChanged(String name);

  default boolean isFieldChanged(gw.entity.IEntityPropertyInfo property) {
    return isFieldChanged(property.getName());
  }
}
