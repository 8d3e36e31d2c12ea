// Stand-in for the platform's batch process: what the batch-process manager runs.
package com.elnovio.pl.system.batchprocessing;

import entity.ProcessHistory;

import java.util.List;

import typekey.BatchProcessType;

public interface BatchProcess {
  BatchProcessType getType();

  /** Runs the process to its end with the operator's arguments, recording its counts on the history. */
  void run(ProcessHistory history, List<Object> arguments);
}
