/*
 * Declares the per-type destruction decisions that
 * AbstractPersonalDataDestructionPlugin.shouldDestroyRoot sends policy terms, policies, accounts
 * and contacts to. Each call receives the already coerced entity together with the anonymized
 * entities collection and originating root from the caller, and returns a PersonalDataDisposition.
 */
package gw.plugin.personaldata;

import com.elnovio.pl.system.integration.plugins.internal.InternalPlugin;

import entity.Account;
import entity.Contact;
import entity.DestructionRootPinnable;
import entity.Policy;
import entity.PolicyTerm;

import gw.lang.PublishInGosu;

import java.util.Collection;

@PublishInGosu
public interface PersonalDataDestructionForPCRootsPlugin extends InternalPlugin {

  /**
   * The term arrives already converted from the generic root, so implementations can use
   * PolicyTerm members directly.
   */
  PersonalDataDisposition shouldDestroyPolicyTerm(PolicyTerm term, Collection<DestructionRootPinnable> anonymizedEntities, DestructionRootPinnable originatingRoot);

  PersonalDataDisposition shouldDestroyPolicy(Policy policy, Collection<DestructionRootPinnable> anonymizedEntities, DestructionRootPinnable originatingRoot);

  PersonalDataDisposition shouldDestroyAccount(Account account, Collection<DestructionRootPinnable> anonymizedEntities, DestructionRootPinnable originatingRoot);

  PersonalDataDisposition shouldDestroyContact(Contact contact, Collection<DestructionRootPinnable> anonymizedEntities, DestructionRootPinnable originatingRoot);
}
