// Stand-in for the platform's entity metadata utility: the database properties an entity type
// declares (its X_PROP handles and those of its supertypes, and the X_DYNPROP handles of the
// delegates it implements), leaving out the platform's system columns and the arrays.
package com.elnovio.commons.entity.type;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.DynPropertyRef;
import com.elnovio.pl.persistence.core.PropertyRef;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.lang.reflect.TypeSystem;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Collects an entity type's properties by reflection over the static PropertyRef and
 * DynPropertyRef fields of its backing class and its superclasses up to BeanBase. Names in
 * SYSTEM_COLUMNS are skipped, and for PropertyRef fields only, so are properties whose getter
 * returns an array.
 */
public class EntityUtil {
  private static final Set<String> SYSTEM_COLUMNS = Set.of("ID", "PublicID", "Subtype", "Retired", "BeanVersion",
      "CreateTime", "UpdateTime", "EffectiveDate", "ExpirationDate", "FixedID", "BranchID");

  private EntityUtil() {
  }

  public static Iterable<IEntityPropertyInfo> getExplicitDatabaseProperties(IEntityType type) {
    List<IEntityPropertyInfo> properties = new ArrayList<>();
    for (Class<?> cls = type.getBackingClass(); cls != null && cls != BeanBase.class; cls = cls.getSuperclass()) {
      for (Field field : cls.getDeclaredFields()) {
        if (!Modifier.isStatic(field.getModifiers())) {
          continue;
        }
        try {
          if (field.getType() == PropertyRef.class) {
            PropertyRef ref = (PropertyRef) field.get(null);
            if (!SYSTEM_COLUMNS.contains(ref.getName()) && !isArray(type, ref.getName())) {
              properties.add(ref);
            }
          } else if (field.getType() == DynPropertyRef.class) {
            PropertyRef ref = (PropertyRef) ((DynPropertyRef) field.get(null)).get(type);
            if (!SYSTEM_COLUMNS.contains(ref.getName())) {
              properties.add(ref.withDelegate((IEntityType) TypeSystem.get(cls)));
            }
          }
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return properties;
  }

  private static boolean isArray(IEntityType type, String name) {
    try {
      return type.getBackingClass().getMethod("get" + name).getReturnType().isArray();
    } catch (NoSuchMethodException e) {
      return false;
    }
  }
}
