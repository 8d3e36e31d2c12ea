// Stand-in for the platform's internal side of an entity type: its schema metadata, whether it is
// effective-dated, persistent or a view, and an effective-dated branch's link to its container.
package com.elnovio.commons.entity.type2;

import com.elnovio.commons.metadata.schema.dm2.EntityNode;

import gw.entity.IEntityType;
import entity.EffDatedContainer;
import gw.entity.IEntityPropertyInfo;
import gw.entity.ILinkPropertyInfo;
import java.util.Iterator;

public interface IEntityTypeInternal extends IEntityType {
  EntityNode getMetadataNode();

  IEntityType getEntityType();

  boolean isEffDated();

  /** The stand-in's search criteria are its only entities kept in memory alone. */
  default boolean isPersistent() {
    return !getEntityType().getRelativeName().endsWith("SearchCriteria");
  }

  /** The stand-in's summaries are its only view entities. */
  default boolean isViewEntity() {
    return getEntityType().getRelativeName().endsWith("Summary");
  }

  /** The link of an effective-dated branch to its container; null for other types. */
  default ILinkPropertyInfo getEffDatedContainerProperty() {
    Iterator<IEntityPropertyInfo> properties = getEntityType().getEntityProperties();
    while (properties.hasNext()) {
      IEntityPropertyInfo property = properties.next();
      if (property instanceof ILinkPropertyInfo && ((ILinkPropertyInfo) property).getFeatureType_Entity() != null
          && EffDatedContainer.TYPE.get().isAssignableFrom(((ILinkPropertyInfo) property).getFeatureType_Entity())) {
        return (ILinkPropertyInfo) property;
      }
    }
    return null;
  }
}
