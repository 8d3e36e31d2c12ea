/*
 * Answers one question: whether the current user, read from entity.User.util, holds the static
 * VIEW key in AuditPermKeys, checked with no target object.
 */
package perm;

import com.elnovio._generated.security.AuditPermKeys;
import com.elnovio.pl.system.security.StaticPermissionKey;

import gw.api.community.PublicUserUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class Audit implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static boolean isview() {
    StaticPermissionKey key = AuditPermKeys.VIEW;
    PublicUserUtil util = entity.User.util;
    // A null util passes a null user rather than failing here.
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
