/*
 * Answers one question: whether the current user from entity.User.util may view the given owner,
 * as decided by a job producer-code permission handler from CancellationPermKeys.
 */
package perm;

import com.elnovio._generated.security.CancellationPermKeys;
import com.elnovio.pc.domain.job.impl.JobProducerCodePermissionHandler;

import gw.api.community.PublicUserUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class Cancellation implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static boolean view( Object __owner) {
    JobProducerCodePermissionHandler handler = CancellationPermKeys.VIEW;
    PublicUserUtil util = entity.User.util;
    // A null util passes a null user; the owner is passed unchanged.
    return handler.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
