// Stand-in for the platform's access to the internal side of its entities.
package com.elnovio.pl.system.internal;

import com.elnovio.commons.entity.type2.EntityPropInfoInternal;
import com.elnovio.commons.entity.type2.IEntityPropInfoInternal;

import entity.Group;

import gw.entity.EntityType;
import gw.entity.IEntityPropertyInfo;

public class InternalMethods {
  public static Group asGroupInternal(Group group) {
    return group;
  }

  public static IEntityPropInfoInternal asIEntityPropInfoInternal(IEntityPropertyInfo prop) {
    if (prop instanceof IEntityPropInfoInternal) {
      return (IEntityPropInfoInternal) prop;
    }
    EntityType owner = (EntityType) prop.getOwnersType();
    return EntityPropInfoInternal.of(owner, prop.getName(), owner.propertyClass(prop.getName()));
  }
}
