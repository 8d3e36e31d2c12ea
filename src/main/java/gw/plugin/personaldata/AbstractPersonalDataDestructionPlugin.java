/*
 * Sends a personal-data destruction root to a per-type decision. A policy period gets MAY_DESTROY
 * directly; a policy, policy term, account, user contact or contact goes to the matching
 * shouldDestroy hook that a subclass supplies; any other type raises IllegalArgumentException.
 * Before dispatch, coerce converts the generic root into the typed entity each hook expects.
 */
package gw.plugin.personaldata;

import entity.Account;
import entity.Contact;
import entity.DestructionRootPinnable;
import entity.KeyableBean;
import entity.Policy;
import entity.PolicyPeriod;
import entity.PolicyTerm;
import entity.UserContact;

import gw.api.util.TypeUtil;
import gw.entity.IEntityType;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Key;

import java.util.Collection;

import manifold.internal.runtime.Bootstrap;

public abstract class AbstractPersonalDataDestructionPlugin implements PersonalDataDestructionForPCRootsPlugin, PersonalDataDestruction, IGosuClassObject {

  static {
    Bootstrap.init();
  }

  @Override
  public PersonalDataDisposition shouldDestroyRoot(DestructionRootPinnable root, Collection<DestructionRootPinnable> anonymizedEntities, DestructionRootPinnable originatingRoot) {

    // For a null root, the type passed to the assignability checks is null. If none of them
    // matches, the error below prints null for both the type name and the id.
    IEntityType rootType = root == null ? null : root.getIntrinsicType();

    // Checks run top to bottom and the first match wins. UserContact is tested before Contact, so
    // a root that is assignable to both goes to shouldDestroyUser.
    if (TypeUtil.isNominallyOrStructurallyAssignable(PolicyPeriod.TYPE.get(), rootType)) {
      return PersonalDataDisposition.MAY_DESTROY;
    }
    else if (TypeUtil.isNominallyOrStructurallyAssignable(Policy.TYPE.get(), rootType)) {
      return shouldDestroyPolicy(coerce(root, Policy.class, "entity.Policy"), anonymizedEntities, originatingRoot);
    }
    else if (TypeUtil.isNominallyOrStructurallyAssignable(PolicyTerm.TYPE.get(), rootType)) {
      return shouldDestroyPolicyTerm(coerce(root, PolicyTerm.class, "entity.PolicyTerm"), anonymizedEntities, originatingRoot);
    }
    else if (TypeUtil.isNominallyOrStructurallyAssignable(Account.TYPE.get(), rootType)) {
      return shouldDestroyAccount(coerce(root, Account.class, "entity.Account"), anonymizedEntities, originatingRoot);
    }
    else if (TypeUtil.isNominallyOrStructurallyAssignable(UserContact.TYPE.get(), rootType)) {
      // Unlike the other hooks, the user hook receives neither the anonymized entities nor the
      // originating root.
      return shouldDestroyUser(coerce(root, UserContact.class, "entity.UserContact"));
    }
    else if (TypeUtil.isNominallyOrStructurallyAssignable(Contact.TYPE.get(), rootType)) {
      return shouldDestroyContact(coerce(root, Contact.class, "entity.Contact"), anonymizedEntities, originatingRoot);
    }

    // Only used to read an ID for the error text. An unmatched type named X with ID 42 gives
    // "Invalid root type 'X' with ID = '{42}'", where the braces appear literally.
    KeyableBean bean = coerce(root, KeyableBean.class, "entity.KeyableBean");
    Key id = bean == null ? null : bean.getID();
    throw new IllegalArgumentException("Invalid root type '" + (rootType == null ? null : rootType.getDisplayName()) + "' with ID = '{" + id + "}'");
  }

  // Gosu "as" semantics: direct cast when possible, otherwise runtime coercion to the named entity type
  private static <T> T coerce(DestructionRootPinnable root, Class<T> type, String typeName) {
    // A null root passes through as null, because Class.cast accepts null. A root that is already
    // an instance of the target type is cast without coercion.
    if (root == null || type.isInstance(root)) {
      return type.cast(root);
    }
    // Otherwise the Gosu runtime coerces the root to the type looked up by its full name. If the
    // result is not a T, Class.cast throws ClassCastException.
    return type.cast(TypeAsTransformer.coerceValue(root, TypeSystem.getByFullName(typeName, "_default_"), RuntimeCoercer.instance()));
  }

  @Override
  public IType getIntrinsicType() {
    // Lets the Gosu runtime report the type of a concrete subclass instance.
    return GosuRuntimeMethods.getType(this);
  }
}
