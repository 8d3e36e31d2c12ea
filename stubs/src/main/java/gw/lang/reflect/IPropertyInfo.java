// Stand-in for the platform's Gosu property information: one property of a type.
package gw.lang.reflect;

import gw.pl.persistence.core.Bean;

public interface IPropertyInfo {
  String getName();

  /** Reads the property: a bean's value by name, else the object's getter. */
  default IPropertyAccessor getAccessor() {
    return ctx -> ctx instanceof Bean ? ((Bean) ctx).getFieldValue(getName())
        : new JavaTypeInfo(ctx.getClass()).getProperty(getName()).getAccessor().getValue(ctx);
  }

  /** The type of the property's values; Object where the stand-in does not know it. */
  default IType getFeatureType() {
    return TypeSystem.get(Object.class);
  }
}
