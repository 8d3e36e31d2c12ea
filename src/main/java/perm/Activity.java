/*
 * Answers activity permission questions for the current user, read through entity.User.util, by
 * delegating to keys in ActivityPermKeys. Methods that take an owner pass it to an object-scoped
 * or optional-object key. The is-prefixed methods pass null, asking about the permission without a
 * target object. The optional-object keys MAKEMANDATORY, OWN and VIEW are each checked both ways,
 * with an owner and with null, and getIntrinsicType reports the Gosu runtime type.
 */
package perm;

import com.elnovio._generated.security.ActivityPermKeys;
import com.elnovio.pl.system.security.ObjectPermissionKey;
import com.elnovio.pl.system.security.OptionalObjectPermissionKey;
import com.elnovio.pl.system.security.StaticPermissionKey;

import gw.api.community.PublicUserUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class Activity implements IGosuClassObject {
  static {
    // Runs once at class initialization, before any permission check in this class executes.
    Bootstrap.init();
  }

  /**
   * ObjectPermissionKey checks, here and in assign and edit, receive the caller's owner as given,
   * which may itself be null.
   */
  public static boolean approve( Object __owner) {
    ObjectPermissionKey key = ActivityPermKeys.APPROVE;
    PublicUserUtil util = entity.User.util;
    // If entity.User.util is null, null is passed as the user instead of dereferencing it.
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  public static boolean assign( Object __owner) {
    ObjectPermissionKey key = ActivityPermKeys.ASSIGN;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  public static boolean edit( Object __owner) {
    ObjectPermissionKey key = ActivityPermKeys.EDIT;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  /**
   * OptionalObjectPermissionKey: the owner is passed here, while ismakemandatory checks the same
   * key with null.
   */
  public static boolean makemandatory( Object __owner) {
    OptionalObjectPermissionKey key = ActivityPermKeys.MAKEMANDATORY;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  public static boolean own( Object __owner) {
    OptionalObjectPermissionKey key = ActivityPermKeys.OWN;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  public static boolean view( Object __owner) {
    OptionalObjectPermissionKey key = ActivityPermKeys.VIEW;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (__owner));
  }

  /**
   * StaticPermissionKey checks take no owner and always pass null as the object.
   */
  public static boolean isapproveany() {
    StaticPermissionKey key = ActivityPermKeys.APPROVEANY;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isassignfromqueue() {
    StaticPermissionKey key = ActivityPermKeys.ASSIGNFROMQUEUE;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  /**
   * The same MAKEMANDATORY key as makemandatory, queried without an object; the key decides what a
   * null owner means.
   */
  public static boolean ismakemandatory() {
    OptionalObjectPermissionKey key = ActivityPermKeys.MAKEMANDATORY;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isnextfromqueue() {
    StaticPermissionKey key = ActivityPermKeys.NEXTFROMQUEUE;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  /**
   * The OWN key without an object, the counterpart of own(owner).
   */
  public static boolean isown() {
    OptionalObjectPermissionKey key = ActivityPermKeys.OWN;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean ispickfromqueue() {
    StaticPermissionKey key = ActivityPermKeys.PICKFROMQUEUE;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isreviewassignment() {
    StaticPermissionKey key = ActivityPermKeys.REVIEWASSIGNMENT;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  /**
   * The VIEW key without an object, the counterpart of view(owner).
   */
  public static boolean isview() {
    OptionalObjectPermissionKey key = ActivityPermKeys.VIEW;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isviewallqueues() {
    StaticPermissionKey key = ActivityPermKeys.VIEWALLQUEUES;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  public static boolean isviewqueue() {
    StaticPermissionKey key = ActivityPermKeys.VIEWQUEUE;
    PublicUserUtil util = entity.User.util;
    return key.hasPermission((util == null ? null : util.getCurrentUser()), (null));
  }

  /**
   * Reports the runtime Gosu type of this instance; all permission checks are static and need no
   * instance.
   */
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
