package com.elnovio.pc.domain.personaldata.purge;

import com.elnovio.pc.domain.transfer.PCAccountTransferDomainGraphSupport;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.persistence.core.BeanMethods;

import entity.Account;
import entity.Contact;
import entity.DestructionRootPinnable;
import entity.KeyableBean;
import entity.Policy;

import gw.api.personaldata.purge.PersonalDataPurgeResult;
import gw.api.personaldata.purge.PersonalDataPurgeStatus;
import gw.entity.IEntityPropertyInfo;
import gw.plugin.Plugins;
import gw.plugin.personaldata.PersonalDataDestruction;
import gw.plugin.personaldata.PersonalDataDisposition;
import gw.transaction.Transaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Purges personal data. Registered in {@code PCDependencies} at start.
 * <p>
 * A purge asks the destruction plugin about the root and about the roots that depend on it: the
 * roots among the account's domain graph (the one account transfer walks) whose links lead to it,
 * such as an account's policies and a policy's terms and periods. A root goes only when no kept
 * root's links lead to it, and with it go the beans whose links lead to it (its jobs, its periods'
 * locations...).
 */
public class PersonalDataPurger {

  public static void init() {
    PCDependencies.setPersonalDataPurger(new PersonalDataPurger());
  }

  public PersonalDataPurgeResult purgeContactForPersonalData(Contact contact) {
    return purge(contact, contact == null ? List.of() : List.of(contact));
  }

  public PersonalDataPurgeResult purgeAccountForPersonalData(Account account) {
    return purge(account, account == null ? List.of() : PCAccountTransferDomainGraphSupport.getAllAccountTransferDomainGraphBeans(account));
  }

  public PersonalDataPurgeResult purgePolicyForPersonalData(Policy policy) {
    return purge(policy, policy == null ? List.of() : PCAccountTransferDomainGraphSupport.getAllAccountTransferDomainGraphBeans(policy.getAccount()));
  }

  private PersonalDataPurgeResult purge(DestructionRootPinnable root, Collection<KeyableBean> beans) {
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
      Map<KeyableBean, Set<KeyableBean>> reached = new LinkedHashMap<>();
      beans.forEach(bean -> reached.put(bean, linked(bean, new HashSet<>())));
      List<KeyableBean> destroyed = new ArrayList<>();
      List<KeyableBean> kept = new ArrayList<>();
      for (KeyableBean bean : reached.keySet()) {
        if (bean != root && bean instanceof DestructionRootPinnable && reached.get(bean).contains(root)) {
          boolean keep = plugin.shouldDestroyRoot((DestructionRootPinnable) bean, anonymized, root) == PersonalDataDisposition.MUST_NOT_DESTROY;
          (keep ? kept : destroyed).add(bean);
        }
      }
      boolean dependentKept = !kept.isEmpty();
      destroyed.add(root);
      destroyed.removeIf(dependent -> kept.stream().anyMatch(bean -> reached.get(bean).contains(dependent)));
      Transaction.runWithNewBundle(bundle -> reached.forEach((bean, linked) -> {
        if (!Collections.disjoint(linked, destroyed)) {
          bundle.delete(bean);
        }
      }));
      PersonalDataPurgeStatus status = !dependentKept ? PersonalDataPurgeStatus.CompletePurgeExecuted
          : destroyed.isEmpty() ? PersonalDataPurgeStatus.NothingPurged : PersonalDataPurgeStatus.PartialPurgeExecuted;
      return new PersonalDataPurgeResult(status, dependentKept && rootDisposition == PersonalDataDisposition.MUST_DESTROY);
    } catch (RuntimeException e) {
      return new PersonalDataPurgeResult(PersonalDataPurgeStatus.ExceptionThrownOnPurge, false);
    }
  }

  /** The bean and the beans its links lead to, link after link. */
  private static Set<KeyableBean> linked(KeyableBean bean, Set<KeyableBean> reached) {
    if (reached.add(bean)) {
      Iterator<IEntityPropertyInfo> properties = bean.getIntrinsicType().getEntityProperties();
      while (properties.hasNext()) {
        Object value = ((BeanMethods) bean).getFieldValue(properties.next());
        if (value instanceof KeyableBean) {
          linked((KeyableBean) value, reached);
        }
      }
    }
    return reached;
  }
}
