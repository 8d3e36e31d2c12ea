package gw.rating.rtm.util;

import gw.entity.ITypeList;
import gw.entity.TypeKey;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * The product's default rating UI extensions: the typekeys of a typelist, named with or without
 * the typekey package, and the prefix of typekey constants.
 */
public class RatingUIUtilExtensions implements IRatingUIUtilExtensions {

  @Override
  public List<TypeKey> getTypekeysForTypelist(String entityName) {
    IType type = entityName == null ? null
        : TypeSystem.getByFullNameIfValid(entityName.contains(".") ? entityName : "typekey." + entityName);
    if (type == null || !TypeKey.class.isAssignableFrom(type.getBackingClass())) {
      return new ArrayList<>();
    }
    try {
      return new ArrayList<>(((ITypeList) type.getBackingClass().getField("TYPE").get(null)).getTypeKeys(false));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public String getTypekeyPrefix() {
    return "TC_";
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
