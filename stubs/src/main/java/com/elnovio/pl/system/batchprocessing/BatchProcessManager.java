// Stand-in for the platform's batch-process manager.
package com.elnovio.pl.system.batchprocessing;

import typekey.BatchProcessType;

public interface BatchProcessManager {
  void startBatchProcess(BatchProcessType type, String[] args);
}
