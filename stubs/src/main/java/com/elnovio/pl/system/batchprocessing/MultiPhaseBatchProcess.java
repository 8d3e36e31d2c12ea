// Stand-in for the platform's multi-phase batch process: runs the actions setup() returns, in
// order, and keeps the completed/failed counts.
package com.elnovio.pl.system.batchprocessing;

import java.util.List;

import typekey.BatchProcessType;

public abstract class MultiPhaseBatchProcess implements BatchProcess {
  private final BatchProcessType _type;
  private int _operationsCompleted;
  private int _operationsFailed;

  protected MultiPhaseBatchProcess(BatchProcessType type) {
    _type = type;
  }

  public BatchProcessType getType() {
    return _type;
  }

  protected abstract List<BatchProcessAction> setup();

  protected abstract void doWork();

  public void run() {
    for (BatchProcessAction action : setup()) {
      action.act();
    }
  }

  /** Runs the phases, then writes the counts on the history. */
  @Override
  public void run(entity.ProcessHistory history, List<Object> arguments) {
    run();
    history.setOpsCompleted(_operationsCompleted);
    history.setFailedOps(_operationsFailed);
  }

  protected void setOperationsCompleted(int count) {
    _operationsCompleted = count;
  }

  protected void setOperationsFailed(int count) {
    _operationsFailed = count;
  }

  public int getOperationsCompleted() {
    return _operationsCompleted;
  }

  public int getOperationsFailed() {
    return _operationsFailed;
  }
}
