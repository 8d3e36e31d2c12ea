package gw.plugin.personaldata;

import entity.Account;
import entity.Contact;
import entity.DestructionRootPinnable;
import entity.Policy;
import entity.PolicyTerm;
import entity.UserContact;

import java.util.Collection;

/**
 * The product's default personal-data destruction plugin. Every root may be destroyed, the answer
 * the root dispatch itself gives a policy period; a user's contact is kept, since the user still
 * signs in with it.
 */
public class PCPersonalDataDestructionPlugin extends AbstractPersonalDataDestructionPlugin {

  @Override
  public PersonalDataDisposition shouldDestroyPolicyTerm(PolicyTerm term, Collection<DestructionRootPinnable> anonymizedEntities, DestructionRootPinnable originatingRoot) {
    return PersonalDataDisposition.MAY_DESTROY;
  }

  @Override
  public PersonalDataDisposition shouldDestroyPolicy(Policy policy, Collection<DestructionRootPinnable> anonymizedEntities, DestructionRootPinnable originatingRoot) {
    return PersonalDataDisposition.MAY_DESTROY;
  }

  @Override
  public PersonalDataDisposition shouldDestroyAccount(Account account, Collection<DestructionRootPinnable> anonymizedEntities, DestructionRootPinnable originatingRoot) {
    return PersonalDataDisposition.MAY_DESTROY;
  }

  @Override
  public PersonalDataDisposition shouldDestroyContact(Contact contact, Collection<DestructionRootPinnable> anonymizedEntities, DestructionRootPinnable originatingRoot) {
    return PersonalDataDisposition.MAY_DESTROY;
  }

  @Override
  public PersonalDataDisposition shouldDestroyUser(UserContact user) {
    return PersonalDataDisposition.MUST_NOT_DESTROY;
  }
}
