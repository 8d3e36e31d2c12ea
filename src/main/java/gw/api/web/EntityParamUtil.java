/*
 * Turns a string parameter into a loaded entity. The string is read as a numeric ID, paired with
 * the target type in a key, and then loaded from the entity source.
 */
package gw.api.web;

import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Activity;
import entity.PolicyPeriod;

import gw.api.util.TypeUtil;
import gw.entity.IEntityType;
import gw.lang.reflect.IType;
import gw.pl.persistence.core.Key;

/**
 * Provides PCF-style conversion of parameters from strings to entities.
 */
@SuppressWarnings("UnusedDeclaration")
public class EntityParamUtil {

  public static Object convertStringParam(String param, IType type) {
    // A null parameter gives null before the type is checked.
    if(param == null) return null;

    // Only Activity and PolicyPeriod parameters are supported
    if(!TypeUtil.isNominallyOrStructurallyAssignable(Activity.TYPE.get(), type)
        && !TypeUtil.isNominallyOrStructurallyAssignable(PolicyPeriod.TYPE.get(), type)) {
      throw new UnsupportedOperationException("Not supported.");
    }

    // The cast holds because the type passed the check above. For example, "42" with the Activity
    // type loads Activity 42, while "abc" makes parseLong throw NumberFormatException.
    Key key = new Key((IEntityType) type, Long.parseLong(param));
    return PLDependencies.getCommonDependencies().getEntitySource().loadBean(key);
  }

}
