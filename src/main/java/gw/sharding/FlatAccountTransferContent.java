/*
 * Collects the bean set exported for one frozen account. The account's frozen-set members and the
 * frozen set itself are joined with the contact-related beans found from those members, and the
 * constructor hands that unordered set to the base transfer content. An account that is not frozen
 * makes the constructor throw AccountNotFrozenException. getUniqueBeans later reads the base
 * class's categorized groups back in a fixed order.
 */
package gw.sharding;

import com.elnovio.pl.persistence.frozenset.FrozenSets;

import entity.Account;
import entity.FrozenSet;
import entity.KeyableBean;

import gw.api.beantransfer.BeanTransferContent;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class FlatAccountTransferContent extends BeanTransferContent {

  public FlatAccountTransferContent(Account account) {
    super(getAllBeansToExportForAccount(account));
  }

  private static Set<KeyableBean> getAllBeansToExportForAccount(Account account) {
    Set<KeyableBean> allBeansInFrozenSet = getAllBeansInFrozenSet(account);
    Set<KeyableBean> contactRelatedBeansAndAllAddressBookLinkablesAndConvertables = FlatAccountTransferContentUtil.getAllBeansRelatedToContacts(allBeansInFrozenSet);

    final Set<KeyableBean> allBeansToExport = new HashSet<>();
    allBeansToExport.addAll(allBeansInFrozenSet);
    // A bean found by both routes is kept once because the HashSet merges equal beans.
    allBeansToExport.addAll(contactRelatedBeansAndAllAddressBookLinkablesAndConvertables);

    return allBeansToExport;
  }

  private static Set<KeyableBean> getAllBeansInFrozenSet(Account account) {
    if (!account.isFrozen()) {
      throw new AccountNotFrozenException(account);
    }

    Set<KeyableBean> allBeans = new HashSet<>();
    FrozenSet frozenSet = account.getFrozenSet();
    FrozenSets.getMembers(frozenSet).forEach(allBeans::add);
    // The frozen set bean is added beside its members so it is exported as well.
    allBeans.add(frozenSet);

    return allBeans;
  }

  public Set<KeyableBean> getUniqueBeans() {
    final Set<KeyableBean> uniqueBeans = new LinkedHashSet<>();

    // The LinkedHashSet keeps each bean at its first position across the groups, in this order:
    // containers, branches, eff-dated beans, then non-eff-dated related beans.
    uniqueBeans.addAll(getEffDatedContainers());
    uniqueBeans.addAll(getEffDatedBranches());
    uniqueBeans.addAll(getEffDateds());
    uniqueBeans.addAll(getNonEffDatedRelatedBeans());

    return uniqueBeans;
  }
}
