// Stand-in for the platform's lookup of an entity property by name at runtime.
package gw.api.database;

import com.elnovio.pl.system.internal.InternalMethods;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import java.util.Iterator;

public class PropertyResolver {
  /** The declared property of that name (an array's info for an array), or null if there is none. */
  public static IEntityPropertyInfo getProperty(IEntityType type, String name) {
    if (type == null) {
      return null;
    }
    for (Iterator<IEntityPropertyInfo> props = type.getEntityProperties(); props.hasNext(); ) {
      IEntityPropertyInfo prop = props.next();
      if (prop.getName().equals(name)) {
        return InternalMethods.asIEntityPropInfoInternal(prop);
      }
    }
    return null;
  }
}
