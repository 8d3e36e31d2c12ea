package com.elnovio.pc.testsupport;

import com.elnovio.pc.system.batchprocessing.PCBatchProcessFactory;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.batchprocessing.BatchProcessManagerImpl;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.plugins.PluginConfig;

import entity.ProcessHistory;
import entity.StandardWorkItem;

import gw.plugin.Plugins;

import java.util.List;

import typekey.BatchProcessType;

/**
 * A fresh database with what the start registers for batch processes: the batch-process manager,
 * the product's factory and the plugin configuration (plugins are registered by each test).
 */
public class BatchData {

  public static TestData fresh() {
    TestData data = TestData.fresh();
    Plugins.clear();
    PLDependencies.setPluginConfig(new PluginConfig() {
    });
    BatchProcessManagerImpl.init();
    PCBatchProcessFactory.init();
    return data;
  }

  /** Starts the process as an operator does and gives its history. */
  public static ProcessHistory start(BatchProcessType type, String... args) {
    PLDependencies.getBatchProcessManager().startBatchProcess(type, args);
    List<ProcessHistory> histories = BeanStore.all(ProcessHistory.class);
    return histories.get(histories.size() - 1);
  }

  public static List<StandardWorkItem> workItems() {
    return BeanStore.all(StandardWorkItem.class);
  }
}
