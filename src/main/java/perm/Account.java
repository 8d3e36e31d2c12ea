/*
 * Answers account permission questions for the current user. Each method reads a producer-code
 * permission handler from AccountPermKeys and asks whether the user returned by entity.User.util
 * holds it on the given owner object. All three checks have the same shape and differ only in the
 * key.
 */
package perm;

import com.elnovio._generated.security.AccountPermKeys;
import com.elnovio.pc.domain.account.AccountProducerCodePermissionHandler;

import gw.api.community.PublicUserUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class Account implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static boolean createForProducerCode( Object __owner) {
    AccountProducerCodePermissionHandler handler = AccountPermKeys.CREATEFORPRODUCERCODE;
    PublicUserUtil util = entity.User.util;
    // When util is null, the user argument is null and the handler alone decides the result.
    return handler.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  public static boolean newSubmission( Object __owner) {
    AccountProducerCodePermissionHandler handler = AccountPermKeys.NEWSUBMISSION;
    PublicUserUtil util = entity.User.util;
    return handler.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  public static boolean view( Object __owner) {
    AccountProducerCodePermissionHandler handler = AccountPermKeys.VIEW;
    PublicUserUtil util = entity.User.util;
    return handler.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
