// Stand-in for the platform's core finder: a committed bean by its public ID.
package com.elnovio.pl.system.database;

import com.elnovio.pl.persistence.core.BeanStore;

import gw.entity.IEntityType;
import gw.pl.persistence.core.Bean;

public class CoreFinder {
  public Bean baseFindByPublicId(IEntityType type, String publicId) {
    for (Object bean : BeanStore.all(type.getBackingClass())) {
      if (((Bean) bean).getPublicID().equals(publicId)) {
        return (Bean) bean;
      }
    }
    return null;
  }
}
