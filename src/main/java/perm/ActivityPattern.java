/*
 * Answers activity-pattern permission questions for the current user, taken from entity.User.util,
 * via keys in ActivityPatternPermKeys. Delete, edit and view each exist twice on the same
 * optional-object key: once with an owner, and once, in the is-prefixed form, with null. Create
 * exists only as a static key.
 */
package perm;

import com.elnovio._generated.security.ActivityPatternPermKeys;
import com.elnovio.pl.system.security.OptionalObjectPermissionKey;
import com.elnovio.pl.system.security.StaticPermissionKey;

import gw.api.community.PublicUserUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class ActivityPattern implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  /**
   * The owner goes straight to the key; isdelete queries the same key with null.
   */
  public static boolean delete( Object __owner) {
    OptionalObjectPermissionKey key = ActivityPatternPermKeys.DELETE;
    PublicUserUtil util = entity.User.util;
    // A null util yields a null user here rather than an exception.
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  public static boolean edit( Object __owner) {
    OptionalObjectPermissionKey key = ActivityPatternPermKeys.EDIT;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  public static boolean view( Object __owner) {
    OptionalObjectPermissionKey key = ActivityPatternPermKeys.VIEW;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  /**
   * StaticPermissionKey, so no owner is involved and null is always passed.
   */
  public static boolean iscreate() {
    StaticPermissionKey key = ActivityPatternPermKeys.CREATE;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isdelete() {
    OptionalObjectPermissionKey key = ActivityPatternPermKeys.DELETE;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isedit() {
    OptionalObjectPermissionKey key = ActivityPatternPermKeys.EDIT;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  /**
   * The same VIEW key as view(owner), asked with no target object.
   */
  public static boolean isview() {
    OptionalObjectPermissionKey key = ActivityPatternPermKeys.VIEW;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  /**
   * Reports the Gosu runtime type; the checks themselves are static.
   */
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
