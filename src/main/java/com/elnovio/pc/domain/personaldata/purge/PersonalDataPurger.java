package com.elnovio.pc.domain.personaldata.purge;

import com.elnovio.pc.system.dependency.PCDependencies;

import entity.Account;
import entity.Contact;
import entity.DestructionRootPinnable;
import entity.Policy;

import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.personaldata.purge.PersonalDataPurgeResult;
import gw.api.personaldata.purge.PersonalDataPurgeStatus;
import gw.plugin.Plugins;
import gw.plugin.personaldata.PersonalDataDestruction;
import gw.plugin.personaldata.PersonalDataDisposition;
import gw.transaction.Transaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Purges personal data. Registered in {@code PCDependencies} at start.
 * <p>
 * A purge asks the destruction plugin about the root and about the roots that depend on it (an
 * account's policies) and deletes those it may destroy. The root itself goes only when none of its
 * dependents is kept.
 */
public class PersonalDataPurger {

  public static void init() {
    PCDependencies.setPersonalDataPurger(new PersonalDataPurger());
  }

  public PersonalDataPurgeResult purgeContactForPersonalData(Contact contact) {
    return purge(contact, new ArrayList<>());
  }

  public PersonalDataPurgeResult purgeAccountForPersonalData(Account account) {
    List<DestructionRootPinnable> policies = new ArrayList<>();
    if (account != null) {
      Query<Policy> policyQuery = Queries.createQuery(Policy.TYPE.get());
      policyQuery.compare(Policy.ACCOUNT_PROP.get(), Relop.Equals, account);
      policyQuery.select().forEach(policies::add);
    }
    return purge(account, policies);
  }

  public PersonalDataPurgeResult purgePolicyForPersonalData(Policy policy) {
    return purge(policy, new ArrayList<>());
  }

  private PersonalDataPurgeResult purge(DestructionRootPinnable root, Collection<DestructionRootPinnable> dependents) {
    if (root == null) {
      return new PersonalDataPurgeResult(PersonalDataPurgeStatus.NothingPurged, false);
    }
    PersonalDataDestruction plugin = Plugins.get(PersonalDataDestruction.class);
    Collection<DestructionRootPinnable> anonymized = new ArrayList<>();
    try {
      PersonalDataDisposition rootDisposition = plugin.shouldDestroyRoot(root, anonymized, root);
      if (rootDisposition == PersonalDataDisposition.MUST_NOT_DESTROY) {
        return new PersonalDataPurgeResult(PersonalDataPurgeStatus.NothingPurged, false);
      }
      List<DestructionRootPinnable> destroyed = new ArrayList<>();
      boolean dependentKept = false;
      for (DestructionRootPinnable dependent : dependents) {
        if (plugin.shouldDestroyRoot(dependent, anonymized, root) == PersonalDataDisposition.MUST_NOT_DESTROY) {
          dependentKept = true;
        } else {
          destroyed.add(dependent);
        }
      }
      if (!dependentKept) {
        destroyed.add(root);
      }
      Transaction.runWithNewBundle(bundle -> destroyed.forEach(bundle::delete));
      PersonalDataPurgeStatus status = !dependentKept ? PersonalDataPurgeStatus.CompletePurgeExecuted
          : destroyed.isEmpty() ? PersonalDataPurgeStatus.NothingPurged : PersonalDataPurgeStatus.PartialPurgeExecuted;
      return new PersonalDataPurgeResult(status, dependentKept && rootDisposition == PersonalDataDisposition.MUST_DESTROY);
    } catch (RuntimeException e) {
      return new PersonalDataPurgeResult(PersonalDataPurgeStatus.ExceptionThrownOnPurge, false);
    }
  }
}
