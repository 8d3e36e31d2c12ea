// Stand-in for the platform's single-phase batch process: doWork() once, against its history.
package com.elnovio.pl.system.batchprocessing;

import entity.ProcessHistory;

import java.util.List;

import typekey.BatchProcessType;

public abstract class SinglePhaseBatchProcess implements BatchProcess {
  private final BatchProcessType _type;
  private ProcessHistory _history;

  protected SinglePhaseBatchProcess(BatchProcessType type) {
    _type = type;
  }

  @Override
  public BatchProcessType getType() {
    return _type;
  }

  public ProcessHistory getProcessHistory() {
    return _history;
  }

  protected abstract void doWork();

  @Override
  public void run(ProcessHistory history, List<Object> arguments) {
    _history = history;
    doWork();
  }
}
