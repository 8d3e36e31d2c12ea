// Stand-in for the platform's Gosu type system: the types of common Java classes.
package gw.lang.reflect.java;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

public class JavaTypes {
  /** The type of the primitive void. */
  public static IJavaType pVOID() {
    IType type = TypeSystem.get(void.class);
    return new IJavaType() {
      @Override
      public String getName() {
        return type.getName();
      }

      @Override
      public String getRelativeName() {
        return type.getRelativeName();
      }

      @Override
      public Class<?> getBackingClass() {
        return type.getBackingClass();
      }

      @Override
      public boolean isAssignableFrom(IType other) {
        return type.isAssignableFrom(other);
      }
    };
  }
}
