/*
 * Freezes, unfreezes and purges accounts for account transfer, working on a closure of related
 * accounts. Freezing gathers the account and every account reachable through account links, policy
 * divide and rewrite links, moved policies, and plugin-supplied relationships. It checks that
 * count against a plugin limit and then freezes them together. Unfreezing releases the account's
 * whole frozen set, and in federated mode it then raises unfrozen events on the released accounts
 * and policies in a new bundle. Purging likewise requires a frozen account.
 */
package gw.api.domain.account;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.elnovio.pc.domain.transfer.AccountTransfer;
import com.elnovio.pl.persistence.frozenset.FrozenSets;

import entity.Account;
import entity.AccountAccount;
import entity.EventAware;
import entity.FrozenSet;
import entity.KeyableBean;
import entity.Policy;
import entity.PolicyPolicyDivide;
import entity.PolicyPolicyRewrite;

import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.database.Table;
import gw.api.system.PCConfigParameters;
import gw.api.system.PCLoggerCategory;
import gw.pl.persistence.core.Bundle;
import gw.pl.util.ArgCheck;
import gw.plugin.Plugins;
import gw.plugin.sharding.AccountTransferPlugin;
import gw.transaction.Transaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public final class PCAccountTransfer
{
  /**
   * Event names added to unfrozen Account and Policy beans by fireUnfrozenEventsForEntities.
   */
  public final static String ACCOUNTUNFROZEN_EVENT = "AccountUnfrozen";
  public final static String POLICYUNFROZEN_EVENT = "PolicyUnfrozen";

  public static boolean freezeAccount( Account account )
  {
    ArgCheck.nonNull( account, "Account" );
    // An already frozen account returns true at once, without recomputing related accounts or
    // checking the limit.
    if(account.isFrozen())
    {
      PCLoggerCategory.ACCOUNT_TRANSFER.info("The account: " + account.getAccountNumber() + " was already frozen when freezeAccount() was called");
      return true;
    }

    AccountTransferPlugin accountTransferPlugin = Plugins.get( AccountTransferPlugin.class );
    Set<Account> allAccounts = new HashSet<>();
    allAccounts.add( account );
    // findRelatedAccounts already includes the starting account, and the set drops the duplicate.
    allAccounts.addAll( findRelatedAccounts( account ) );

    int allAccountsSize = allAccounts.size();
    int maxAccountsAbleToBeFrozen = accountTransferPlugin.maxAllowedNumberOfAccountsToBeFrozen( account );

    // Example: 5 related accounts with a limit of 4 throws; exactly 4 with a limit of 4 proceeds.
    if (allAccountsSize > maxAccountsAbleToBeFrozen) {
      throw new IllegalStateException( "The number of related accounts, " + allAccountsSize + ", is greater than the max allowable size, " + maxAccountsAbleToBeFrozen );
    }

    return AccountTransfer.freezeAccounts( allAccounts );
  }

  public static boolean unFreezeAccount( Account account )
  {
    ArgCheck.nonNull( account, "Account" );
    if( !account.isFrozen() )
    {
      throw new IllegalArgumentException( "The account: " + account.getAccountNumber() + " is not frozen and cannot be unfrozen" );
    }

    // The whole frozen set is released, not only this account.
    FrozenSet frozenSet = account.getFrozenSet();

    if(isFederatedModeEnabled()) {

      return unfreezeAccountAndFireEvents(frozenSet);
    } else {
      return AccountTransfer.unFreezeFrozenSet( frozenSet );
    }
  }

  public static boolean purgeFrozenAccount( Account account )
  {
    ArgCheck.nonNull( account, "Account" );
    if( !account.isFrozen() )
    {
      throw new IllegalArgumentException( "The account: " + account.getAccountNumber() + " needs to be frozen in order to be purged" );
    }

    return AccountTransfer.purgeFrozenSet( account.getFrozenSet() );
  }

  /**
   * Worklist traversal returning the starting account plus all transitively related accounts.
   * Example: A links B and C, and B links C. Processing A queues [B, C]. Processing B finds {A,
   * C}, minus processed {A, B}, leaving {C}, so the queue becomes [C, C]. C is processed twice;
   * the repeat pass re-runs its queries but adds nothing. The result is {A, B, C}.
   */
  public static Set<Account> findRelatedAccounts( Account account )
  {
    ArgCheck.nonNull(account,"Account");
    AccountTransferPlugin plugin = Plugins.get( AccountTransferPlugin.class );
    Set<Account> processedRelatedAccounts = new HashSet<>();
    List<Account> unprocessedAccounts = new ArrayList<>();

    unprocessedAccounts.add( account );

    while(!unprocessedAccounts.isEmpty())
    {
      Set<Account> foundRelatedAccounts = new HashSet<>();
      Account unProcessedAccount = unprocessedAccounts.get( 0 );

      foundRelatedAccounts.addAll( searchDirectlyLinkedAccounts( unProcessedAccount ) );
      foundRelatedAccounts.addAll( plugin.additionalCustomerAccountRelationships( unProcessedAccount ) );

      processedRelatedAccounts.add( unProcessedAccount );
      // The current account joins the processed set first, so it never requeues itself through a
      // back link.
      foundRelatedAccounts.removeAll( processedRelatedAccounts );
      unprocessedAccounts.addAll( foundRelatedAccounts );
      // remove drops the first occurrence, which is the entry at index 0 just processed.
      unprocessedAccounts.remove( unProcessedAccount );
    }
    return processedRelatedAccounts;
  }

  /**
   * Runs a separate traversal for each source and unions the results, which include the sources
   * themselves; overlapping closures are recomputed.
   */
  public static Set<Account> findRelatedAccounts( Set<Account> sourceAccounts )
  {
    ArgCheck.nonNull( sourceAccounts, "Account" );
    Set<Account> foundRelatedAccounts = new HashSet<>();
    sourceAccounts.forEach( account -> {
      foundRelatedAccounts.addAll( findRelatedAccounts( account ) );
    } );

    return foundRelatedAccounts;
  }

  /**
   * Collects one hop of neighbours: both ends of account-to-account links, accounts on the other
   * side of policy divides and rewrites in either direction, each policy's moved-from account, and
   * accounts that hold policies moved away from this one. Null ends are skipped.
   */
  private static Set<Account> searchDirectlyLinkedAccounts( Account account )
  {
    HashSet<Account> linkedAccounts = new HashSet<>();
    linkedAccounts.addAll(
      Arrays.stream( account.getSourceRelatedAccounts() )
        .map( AccountAccount::getTargetAccount )
        .filter( Objects::nonNull )
        .collect( Collectors.toList() ) );
    linkedAccounts.addAll(Arrays.stream( account.getTargetRelatedAccounts() )
      .map( AccountAccount::getSourceAccount )
      .filter( Objects::nonNull ).collect( Collectors.toList() ) );

    // Four link queries run for each policy on the account, so the cost grows with the policy
    // count.
    Query<Policy> policyQuery = Queries.createQuery(Policy.TYPE.get());
    policyQuery.compare(Policy.ACCOUNT_PROP.get(), Relop.Equals, account);
    List<Policy> policies = Lists.newArrayList(policyQuery.select());
    policies.forEach(policy -> {

      Query<PolicyPolicyDivide> policyDivideDivideQuery = Queries.createQuery(PolicyPolicyDivide.TYPE.get());
      Query<PolicyPolicyDivide> policyDivideSourceQuery = Queries.createQuery(PolicyPolicyDivide.TYPE.get());
      for( PolicyPolicyDivide policyDivide : policyDivideDivideQuery.compare(PolicyPolicyDivide.DIVIDEDPOLICY_PROP.get(), Relop.Equals, policy).select()){
        if(policyDivide.getSourcePolicy() != null && policyDivide.getSourcePolicy().getAccount() != null){
          linkedAccounts.add(policyDivide.getSourcePolicy().getAccount());
        }
      }

      for( PolicyPolicyDivide policyDivide : policyDivideSourceQuery.compare(PolicyPolicyDivide.SOURCEPOLICY_PROP.get(), Relop.Equals, policy).select()){
        if(policyDivide.getDividedPolicy() != null && policyDivide.getDividedPolicy().getAccount() != null){
          linkedAccounts.add(policyDivide.getDividedPolicy().getAccount());
        }
      }

      Query<PolicyPolicyRewrite> policyRewriteSourceQuery = Queries.createQuery(PolicyPolicyRewrite.TYPE.get());
      Query<PolicyPolicyRewrite> policyRewriteRewrittenQuery = Queries.createQuery(PolicyPolicyRewrite.TYPE.get());
      for( PolicyPolicyRewrite policyRewrite : policyRewriteSourceQuery.compare(PolicyPolicyRewrite.SOURCEPOLICY_PROP.get(), Relop.Equals, policy).select()){
        if(policyRewrite.getRewrittenPolicy() != null && policyRewrite.getRewrittenPolicy().getAccount() != null){
          linkedAccounts.add(policyRewrite.getRewrittenPolicy().getAccount());
        }
      }

      for( PolicyPolicyRewrite policyRewrite : policyRewriteRewrittenQuery.compare(PolicyPolicyRewrite.REWRITTENPOLICY_PROP.get(), Relop.Equals, policy).select()){
        if(policyRewrite.getSourcePolicy() != null && policyRewrite.getSourcePolicy().getAccount() != null){
          linkedAccounts.add(policyRewrite.getSourcePolicy().getAccount());
        }
      }

      if(policy.getMovedPolicySourceAccount() != null) {
        linkedAccounts.add(policy.getMovedPolicySourceAccount());
      }
    });

    // Selects accounts whose ID appears as the Account of a policy whose MovedPolicySourceAccount
    // is this account, i.e. accounts that received policies moved from this one.
    Query<Account> accountQuery = Queries.createQuery(Account.TYPE.get());
    Table policySubSelect = accountQuery.subselect(Account.ID_PROP.get(), InOperation.CompareIn, Policy.ACCOUNT_PROP.get());
    policySubSelect.compare(Policy.MOVEDPOLICYSOURCEACCOUNT_PROP.get(), Relop.Equals, account);

    Set<Account> movedPolicyAccounts = Sets.newHashSet(accountQuery.select());
    if(!movedPolicyAccounts.isEmpty()) {
      linkedAccounts.addAll(movedPolicyAccounts);
    }

    return linkedAccounts;
  }

  private static boolean unfreezeAccountAndFireEvents(FrozenSet frozenSet)
  {
    // Preserve frozen entities for later
    List<KeyableBean> beansToUnfreeze = ImmutableList.copyOf(FrozenSets.getMembers(frozenSet));

    // Events fire only when the unfreeze reports success.
    boolean unfrozen = AccountTransfer.unFreezeFrozenSet(frozenSet);

    if(unfrozen) {
      fireUnfrozenEventsForEntities(beansToUnfreeze);
    }

    return unfrozen;
  }

  private static void fireUnfrozenEventsForEntities(List<KeyableBean> unfrozenBeans)
  {
    // All events are added in one new bundle created by runWithNewBundle. Members that are neither
    // Policy nor Account get no event.
    Transaction.runWithNewBundle(bundle -> unfrozenBeans.forEach((bean) -> {

      if(bean instanceof Policy) {
        addRefreshedBeanToBundle(bundle, bean, POLICYUNFROZEN_EVENT);
      }

      if(bean instanceof Account) {
        addRefreshedBeanToBundle(bundle, bean, ACCOUNTUNFROZEN_EVENT);
      }
    }));

  }

  private static void addRefreshedBeanToBundle(Bundle bundle, KeyableBean bean, String event) {
    // The bean is refreshed before it joins the bundle, so the event is added to its current
    // stored state rather than the copy read before unfreezing. The EventAware cast relies on only
    // Policy and Account beans reaching here.
    bean.refresh();
    bundle.add(bean);
    ((EventAware) bean).addEvent(event);
  }

  private static Boolean isFederatedModeEnabled()
  {
    return PCConfigParameters.EnableFederatedData.getValue();
  }

}
