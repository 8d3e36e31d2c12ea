// Stand-in for the platform's internal view of an entity type: its schema metadata.
package com.elnovio.commons.entity.type2;

import com.elnovio.commons.metadata.schema.dm2.EntityNode;

import gw.entity.IEntityType;

public interface IEntityTypeInternal extends IEntityType {
  EntityNode getMetadataNode();
}
