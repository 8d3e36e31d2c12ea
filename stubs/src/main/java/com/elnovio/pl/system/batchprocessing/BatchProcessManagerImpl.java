// Stand-in for the platform's batch-process manager: creates the process through the registered
// factory and runs it synchronously on the calling thread, recording a ProcessHistory.
package com.elnovio.pl.system.batchprocessing;

import com.elnovio.pl.system.dependency.PLDependencies;

import entity.ProcessHistory;

import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import typekey.BatchProcessType;

public class BatchProcessManagerImpl implements BatchProcessManager {

  public static void init() {
    PLDependencies.setBatchProcessManager(new BatchProcessManagerImpl());
  }

  @Override
  public void startBatchProcess(BatchProcessType type, String[] args) {
    BatchProcessFactory factory = PLDependencies.getBatchProcessFactory();
    BatchProcess process = factory == null ? null : factory.createBatchProcess(type);
    if (process == null) {
      throw new IllegalArgumentException("No batch process of type " + type.getCode());
    }
    Bundle bundle = Transaction.newBundle();
    ProcessHistory history = new ProcessHistory(bundle);
    history.setProcessType(type);
    history.setStartDate(PLDependencies.getSystemClock().getDateTime());
    history.setOpsCompleted(0);
    history.setFailedOps(0);
    bundle.commit();
    try {
      process.run(history, arguments(args));
    } catch (RuntimeException e) {
      history.setFailureReason(e.toString());
      throw e;
    } finally {
      history.setCompletionDate(PLDependencies.getSystemClock().getDateTime());
      bundle.add(history);
      bundle.commit();
    }
  }

  /** An argument written as a date (yyyy-MM-dd) is given to the process as a date, others as text. */
  private static List<Object> arguments(String[] args) {
    List<Object> result = new ArrayList<>();
    for (String arg : args == null ? new String[0] : args) {
      try {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        result.add(arg.matches("\\d{4}-\\d{2}-\\d{2}") ? format.parse(arg) : arg);
      } catch (ParseException e) {
        result.add(arg);
      }
    }
    return result;
  }
}
