// Stand-in for the platform's metadata registry: typelists by name (the typekey.<Name> class).
package com.elnovio.commons.metadata;

import gw.entity.ITypeList;

public class MetadataDependencies {
  public interface TypelistTypeFactory {
    /** The typelist of that name; null when there is none. */
    ITypeList getTypeListIntrinsicType(String name);
  }

  private static final TypelistTypeFactory TYPELISTS = name -> {
    try {
      return (ITypeList) Class.forName("typekey." + name).getField("TYPE").get(null);
    } catch (ReflectiveOperationException | ClassCastException e) {
      return null;
    }
  };

  public static TypelistTypeFactory getTypelistTypeFactory() {
    return TYPELISTS;
  }

  public interface IntrinsicTypeFactory {
    /** The entity type of that (unqualified) name. */
    gw.entity.IEntityType getEntityIntrinsicType(String name);
  }

  public static IntrinsicTypeFactory getIntrinsicTypeFactory() {
    return name -> (gw.entity.IEntityType) gw.lang.reflect.TypeSystem.getByFullName("entity." + name);
  }
}
