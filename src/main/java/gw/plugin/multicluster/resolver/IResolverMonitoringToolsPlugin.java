/*
 * Declares the plugin calls for resolver monitoring: sending consistency checksums and entity
 * counts, plus start, account-chunk, policy-chunk and finish calls for a resolver recovery run,
 * with a configurable batch size.
 */
package gw.plugin.multicluster.resolver;

import com.elnovio.pl.system.integration.plugins.internal.InternalPlugin;

import gw.lang.PublishInGosu;
import gw.plugin.InitializablePlugin;

@PublishInGosu
public interface IResolverMonitoringToolsPlugin extends InitializablePlugin, InternalPlugin {

  void sendConsistencyChecksums(String checksumResult);

  void sendEntitiesCount(String checksumResult);

  void startResolverRecovery();

  void sendResolverRecoveryAccountChunk(String accountChunkResult);

  void sendResolverRecoveryPolicyChunk(String policyPeriodIdsResult);

  void finishResolverRecovery();

  int getResolverRecoveryBatchSize();
}
