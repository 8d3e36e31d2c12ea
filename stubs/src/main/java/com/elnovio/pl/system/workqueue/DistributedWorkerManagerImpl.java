// Stand-in for the platform's worker manager: the worker registered for a queue, run on the
// queue's available items when the queue is notified, synchronously.
package com.elnovio.pl.system.workqueue;

import com.elnovio.pl.system.dependency.PLDependencies;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import typekey.BatchProcessType;

public class DistributedWorkerManagerImpl implements DistributedWorkerManager {
  private final Map<String, DistributedWorker<?>> _workers = new ConcurrentHashMap<>();

  public static DistributedWorkerManagerImpl init() {
    DistributedWorkerManagerImpl manager = new DistributedWorkerManagerImpl();
    PLDependencies.setDistributedWorkerManager(manager);
    return manager;
  }

  public void register(BatchProcessType queueType, DistributedWorker<?> worker) {
    _workers.put(queueType.getCode(), worker);
  }

  @Override
  public void notifyExecutor(String queueName) {
    DistributedWorker<?> worker = _workers.get(queueName);
    if (worker != null) {
      worker.processWorkItems(BatchProcessType.get(queueName));
    }
  }
}
