// Stand-in for the platform's entity type data: the subtypes of an entity type.
package com.elnovio.commons.entity.type2;

import gw.entity.IEntityType;

import java.util.Collection;

public interface IEntityTypeData {
  /** The entity types below this one, at any depth. */
  Collection<IEntityType> getAllSubtypes();
}
