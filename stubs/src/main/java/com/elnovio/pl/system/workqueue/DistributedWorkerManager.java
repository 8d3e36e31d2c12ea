// Stand-in for the platform's DistributedWorkerManager: wakes the workers of a queue.
package com.elnovio.pl.system.workqueue;

public interface DistributedWorkerManager {
  /** New items are waiting on the queue (named by its batch-process type code). */
  void notifyExecutor(String queueName);
}
