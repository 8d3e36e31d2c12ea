// Stand-in for the platform's Gosu runtime: reading a null link of an entity that the entity
// declares auto-created creates the linked bean in the entity's bundle.
package gw.internal.gosu.ir.transform.expression;

import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Bundle;

import java.lang.reflect.Method;

public class MemberAccessTransformer {
  /**
   * A new bean of the property's type in the owner's bundle, set on the owner: through the
   * property's setter, else added to the owner's array of that type.
   */
  public static Object autoCreateEntityInstance(Object owner, String ownerType, String property) {
    try {
      Class<?> type = owner.getClass().getMethod("get" + property).getReturnType();
      Object created = type.getConstructor(Bundle.class).newInstance(((Bean) owner).getBundle());
      for (Method method : owner.getClass().getMethods()) {
        if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == type
            && (method.getName().equals("set" + property) || method.getName().startsWith("addTo"))) {
          method.invoke(owner, created);
          return created;
        }
      }
      return created;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + property + " of " + ownerType, e);
    }
  }
}
