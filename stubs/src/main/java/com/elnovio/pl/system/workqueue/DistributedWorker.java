// Stand-in for the platform's work-queue worker: takes the available items of a queue, one at a
// time on the calling thread, and counts each done or failed item on its process history.
package com.elnovio.pl.system.workqueue;

import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.logging.PLLoggerCategory;

import entity.ProcessHistory;
import entity.StandardWorkItem;
import entity.WorkItem;

import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.entity.IEntityType;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;
import gw.transaction.Transaction;

import typekey.BatchProcessType;
import typekey.WorkItemStatusType;

public abstract class DistributedWorker<W extends WorkItem> {

  public abstract void processWorkItem(W workItem) throws Exception;

  public void logStackTraceForWorkItem(W workItem, Throwable throwable) {
    PLLoggerCategory.SERVER_BATCHPROCESS.error("Work item " + workItem.getDisplayName() + " failed", throwable);
  }

  public void workItemFailed(W workItem) {
  }

  /** The item's target, added to the bundle; null when the target is gone. */
  @SuppressWarnings("unchecked")
  protected <B> B loadBeanFromStandardItem(StandardWorkItem item, IEntityType type, Bundle bundle) {
    Object bean = BeanStore.get(item.getTarget());
    return type.getBackingClass().isInstance(bean) ? (B) bundle.add(bean) : null;
  }

  /**
   * Processes the queue's items that have not failed: a done item is deleted, a failed one keeps
   * its exception and is no longer taken.
   */
  @SuppressWarnings("unchecked")
  public void processWorkItems(BatchProcessType queueType) {
    Query<StandardWorkItem> query = Queries.createQuery(StandardWorkItem.TYPE.get());
    query.compare(StandardWorkItem.QUEUETYPE_PROP.get(), Relop.Equals, queueType);
    query.compare(StandardWorkItem.STATUS_PROP.get(), Relop.NotEquals, WorkItemStatusType.TC_FAILED);
    for (StandardWorkItem item : query.select()) {
      boolean done = true;
      try {
        processWorkItem((W) item);
      } catch (Exception e) {
        done = false;
        logStackTraceForWorkItem((W) item, e);
        item.setException(e.toString());
        item.setStatus(WorkItemStatusType.TC_FAILED);
      }
      Bundle bundle = Transaction.newBundle();
      if (done) {
        bundle.delete(item);
      } else {
        bundle.add(item);
      }
      bundle.commit();
      if (!done) {
        workItemFailed((W) item);
      }
      count(item, done);
    }
  }

  private static void count(WorkItem item, boolean done) {
    Long historyId = (Long) item.getFieldValue("ProcessHistoryID");
    ProcessHistory history = historyId == null ? null
        : (ProcessHistory) BeanStore.get(new Key(ProcessHistory.TYPE.get(), historyId));
    if (history != null) {
      if (done) {
        history.setOpsCompleted(history.getOpsCompleted() + 1);
      } else {
        history.setFailedOps(history.getFailedOps() + 1);
      }
    }
  }
}
