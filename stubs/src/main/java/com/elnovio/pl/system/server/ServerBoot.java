// Stand-in for the platform's server start (the host's part of it): an empty in-memory database and
// registries, the batch-process and worker managers, the user finder, the cluster channel, the
// stand-ins of the outside systems behind plugins, then the product's
// ProductionPCDependencySet.setDependencies(). It starts what the registrations produced (startup
// launchers, startable plugins), the rating preload and the rate-book cluster listener, printing
// one line per started service, then runs each batch process named on the command line through
// the batch-process manager and prints its counts.
package com.elnovio.pl.system.server;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.dependency.ProductionPCDependencySet;
import com.elnovio.pc.system.integration.plugins.PCPluginConfig;
import com.elnovio.pl.domain.community.impl.UserFinderImpl;
import com.elnovio.pl.multicluster.FederatedDataService;
import com.elnovio.pl.multicluster.TeamScreenFederatedDataService;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.batchprocessing.BatchProcessManagerImpl;
import com.elnovio.pl.system.cluster.ClusterChannel;
import com.elnovio.pl.system.cluster.ClusterMember;
import com.elnovio.pl.system.database.Database;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.dependency.ServerDependencies;
import com.elnovio.pl.system.dependency.Startable;
import com.elnovio.pl.system.workqueue.DistributedWorkerManagerImpl;

import entity.ProcessHistory;

import gw.api.startable.IStartablePlugin;
import gw.plugin.Plugins;
import gw.plugin.multicluster.federateddata.IFederatedDataPlugin;
import gw.plugin.multicluster.federateddata.TeamScreenFederatedData;
import gw.plugin.rateflow.IImpactTestingPlugin;
import gw.plugin.rateflow.impl.ImpactTestingQuotePlugin;
import gw.rating.RateBookClusterMessaging;
import gw.rating.startup.RTMLoadActions;

import java.util.ArrayList;
import java.util.List;

import typekey.BatchProcessType;

public class ServerBoot {

  public static void main(String[] args) throws Exception {
    for (String service : start()) {
      System.out.println("started " + service);
    }
    for (String name : args) {
      BatchProcessType type = BatchProcessType.get(name);
      if (type == null) {
        throw new IllegalArgumentException("No batch process type " + name);
      }
      PLDependencies.getBatchProcessManager().startBatchProcess(type, new String[0]);
      List<ProcessHistory> histories = BeanStore.all(ProcessHistory.class);
      ProcessHistory history = histories.get(histories.size() - 1);
      System.out.println("ran " + type.getCode() + ": " + history.getOpsCompleted() + " completed, "
          + history.getFailedOps() + " failed");
    }
  }

  /** Starts the server on an empty database; gives the services it started, in order. */
  public static List<String> start() throws Exception {
    BeanStore.clear();
    PLDependencies.clear();
    ServerDependencies.clear();
    Plugins.clear();
    Database.getInstance().setState(false, true);
    BatchProcessManagerImpl.init();
    DistributedWorkerManagerImpl.init();
    PLDependencies.setUserFinder(new UserFinderImpl());
    ServerDependencies.setClusterChannel(new ClusterChannel("pc", new ClusterMember("server1")));
    Plugins.register(IFederatedDataPlugin.class, new FederatedDataService());
    Plugins.register(TeamScreenFederatedData.class, new TeamScreenFederatedDataService());
    Plugins.register(IImpactTestingPlugin.class, new ImpactTestingQuotePlugin());

    ProductionPCDependencySet.setDependencies();

    List<String> started = new ArrayList<>();
    for (Startable launcher : List.of(PCDependencies.getUWRulesForUWIssueTypes(),
        PCDependencies.getFixJobGroupOnMovedPoliciesBatchProcessLauncher())) {
      launcher.start();
      started.add(launcher.getClass().getSimpleName());
    }
    for (IStartablePlugin plugin : ((PCPluginConfig) PLDependencies.getPluginConfig()).getStartablePlugins()) {
      plugin.start(Runnable::run, true);
      started.add(plugin.getClass().getSimpleName() + " (" + plugin.getState() + ")");
    }
    RTMLoadActions.primeForAllRateBooks();
    started.add("RTMLoadActions");
    RateBookClusterMessaging.registerMessageListener();
    started.add("RateBookClusterMessaging");
    return started;
  }
}
