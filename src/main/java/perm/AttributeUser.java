/*
 * Answers create, delete and edit permission questions on AttributeUserPermKeys for the current
 * user read from entity.User.util. All three keys are static, so each call passes null as the
 * object.
 */
package perm;

import com.elnovio._generated.security.AttributeUserPermKeys;
import com.elnovio.pl.system.security.StaticPermissionKey;

import gw.api.community.PublicUserUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class AttributeUser implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static boolean iscreate() {
    StaticPermissionKey key = AttributeUserPermKeys.CREATE;
    PublicUserUtil util = entity.User.util;
    // A null util passes a null user, leaving the outcome to the key.
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isdelete() {
    StaticPermissionKey key = AttributeUserPermKeys.DELETE;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isedit() {
    StaticPermissionKey key = AttributeUserPermKeys.EDIT;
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
