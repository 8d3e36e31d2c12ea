/*
 * Declares the plugin contract that adds, updates and purges policies, accounts and policy periods
 * in a resolver. It also looks up the cluster that holds an account or policy, or that should take
 * a new account.
 */
package gw.plugin.multicluster.resolver;

import com.elnovio.pl.system.integration.plugins.internal.InternalPlugin;

import gw.lang.PublishInGosu;
import gw.plugin.InitializablePlugin;

import java.util.List;
import java.util.Map;

@PublishInGosu
public interface IResolverServicePlugin extends InitializablePlugin, InternalPlugin {

  void addPolicy(String policyRoot);

  void updatePolicy(String policyNumber);

  void purgePolicy(String policyNumber);

  void addAccount(String accountNumber);

  void updateAccount(String accountNumber);

  void purgeAccount(String accountNumber);

  void addPolicyPeriod(String policyPeriodPublicID);

  String getClusterForAccount(String accountNumber);

  /**
   * Batch lookup whose return type has the same shape as the map ClusterInfoDTO.from builds, keyed
   * by account number.
   */
  Map<String, ClusterInfoDTO> getClustersForAccounts(List<String> accountNumbers);

  String getClusterForPolicy(String policyNumber);

  String getClusterIdForNewAccount();

}
