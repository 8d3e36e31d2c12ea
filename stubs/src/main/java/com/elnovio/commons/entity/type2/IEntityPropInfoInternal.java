// Stand-in for the platform's internal side of an entity property: the delegate (shared entity
// interface) that declares it, whether it is a link, whether null is allowed, its datamodel tags.
package com.elnovio.commons.entity.type2;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import java.util.Map;

public interface IEntityPropInfoInternal extends IEntityPropertyInfo {
  /** The delegate the property comes from, or null for a property of the entity itself. */
  IEntityType getDelegateType();

  boolean allowNullValue();

  boolean isLink();

  Map<String, String> getDatamodelTags();
}
