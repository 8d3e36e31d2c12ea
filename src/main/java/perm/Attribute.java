/*
 * Answers attribute permission questions for the current user from entity.User.util through four
 * static keys in AttributePermKeys: create, delete, edit and view. None of the checks takes an
 * owner object.
 */
package perm;

import com.elnovio._generated.security.AttributePermKeys;
import com.elnovio.pl.system.security.StaticPermissionKey;

import gw.api.community.PublicUserUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class Attribute implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  /**
   * Each check passes null as the object because static keys are not tied to an instance; a null
   * util also gives a null user.
   */
  public static boolean iscreate() {
    StaticPermissionKey key = AttributePermKeys.CREATE;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isdelete() {
    StaticPermissionKey key = AttributePermKeys.DELETE;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isedit() {
    StaticPermissionKey key = AttributePermKeys.EDIT;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isview() {
    StaticPermissionKey key = AttributePermKeys.VIEW;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  /**
   * Returns the Gosu runtime type of an instance.
   */
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
