/*
 * Answers business-week permission questions for the current user from entity.User.util through
 * four static keys in BusinessWeekPermKeys: create, delete, edit and view. Each check passes null
 * as the object.
 */
package perm;

import com.elnovio._generated.security.BusinessWeekPermKeys;
import com.elnovio.pl.system.security.StaticPermissionKey;

import gw.api.community.PublicUserUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class BusinessWeek implements IGosuClassObject {
  static {
    // Runs at class initialization, before the first check executes.
    Bootstrap.init();
  }

  public static boolean iscreate() {
    StaticPermissionKey key = BusinessWeekPermKeys.CREATE;
    PublicUserUtil util = entity.User.util;
    // If util is null, the user argument becomes null and the key decides the answer.
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isdelete() {
    StaticPermissionKey key = BusinessWeekPermKeys.DELETE;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isedit() {
    StaticPermissionKey key = BusinessWeekPermKeys.EDIT;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isview() {
    StaticPermissionKey key = BusinessWeekPermKeys.VIEW;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  /**
   * Reports the runtime Gosu type of an instance.
   */
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
