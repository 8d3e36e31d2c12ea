package com.elnovio.pc.domain;

import com.elnovio.pl.system.batchprocessing.SinglePhaseBatchProcess;
import com.elnovio.pl.system.database.query.InsertSelectBuilder;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.KeyableBean;
import entity.StandardWorkItem;
import entity.WorkItem;

import gw.api.database.IQueryBuilder;
import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.system.PCLoggerCategory;
import gw.api.util.TypeUtil;
import gw.entity.IEntityType;

import java.math.BigDecimal;
import java.util.Date;

import typekey.BatchProcessType;

/**
 * Batch process that fills a work queue with a single INSERT ... SELECT over the target entity
 * table, instead of creating items one by one.
 */
public class PCWorkQueueBulkInsertBatchProcess<E extends KeyableBean> extends SinglePhaseBatchProcess
{

  private final IEntityType _targetType;

  public PCWorkQueueBulkInsertBatchProcess(BatchProcessType queueType, IEntityType targetType)
  {
    super(queueType);
    _targetType = targetType;
  }

  @Override
  protected final void doWork()
  {
    // Items are inserted before the workers are notified, so workers woken by the notification
    // find the new items.
    insertWorkItems();
    notifyWorkers();
  }

  private void notifyWorkers()
  {
    PLDependencies.getDistributedWorkerManager().notifyExecutor(getQueueName());
  }

  private String getQueueName()
  {
    // The queue name is the batch process type's code.
    return getType().getCode();
  }

  void insertWorkItems()
  {
    // Create the InsertSelectBuilder that we will populate with all of the data.
    InsertSelectBuilder insertSelect = new InsertSelectBuilder(StandardWorkItem.TYPE.get(), _targetType);

    // The query to find the instances that will have work items
    buildQuery(insertSelect.getSourceQuery());

    // Create columns and values for all of the fields managed by this class

    Date dbNow = PLDependencies.getSystemClock().getDateTime();

    // Map the target to the ID of the same entity from the target table.
    insertSelect.mapColumn(StandardWorkItem.TARGET_PROP.get(), KeyableBean.ID_DYNPROP.get(_targetType));

    // Map the process history ID to the ID of the current process history.
    insertSelect.mapColumn(WorkItem.PROCESSHISTORYID_DYNPROP.get(StandardWorkItem.TYPE.get()), getProcessHistory().getID().getValue());

    // Set the creation and available time.
    insertSelect.mapColumn(WorkItem.CREATIONTIME_DYNPROP.get(StandardWorkItem.TYPE.get()), dbNow);
    // Available-since is stored as epoch milliseconds, for example 1000 ms after the epoch is
    // stored as 1000.
    insertSelect.mapColumn(WorkItem.AVAILABLESINCE_DYNPROP.get(StandardWorkItem.TYPE.get()), BigDecimal.valueOf(dbNow.getTime()));

    // Prevent creation of WorkItems that already exist for this queue.
    Query<StandardWorkItem> subQuery = Queries.createQuery(StandardWorkItem.TYPE.get());
    // The queue type is written on each new item, and the duplicate check only looks at this
    // queue. A target's items on other queues therefore don't block insertion.
    if (TypeUtil.isNominallyOrStructurallyAssignable(StandardWorkItem.TYPE.get(), StandardWorkItem.TYPE.get()))
    {
      insertSelect.mapColumn(StandardWorkItem.QUEUETYPE_PROP.get(), getType());
      subQuery.compare(StandardWorkItem.QUEUETYPE_PROP.get(), Relop.Equals, getType());
    }
    // Targets that already have a work item on this queue are skipped, so rerunning the process
    // doesn't create duplicates.
    insertSelect.getSourceQuery().subselect(KeyableBean.ID_DYNPROP.get(_targetType), InOperation.CompareNotIn, subQuery, StandardWorkItem.TARGET_PROP.get());

    // If trace logging enabled, then log the generated SQL.
    if (PCLoggerCategory.SERVER_BATCHPROCESS.isTraceEnabled())
    {
      insertSelect.withLogSQL(true);
    }

    // Execute the query.
    int rowCount = insertSelect.execute();

    // The row count is the number of work items actually inserted, after duplicates are excluded.
    if (PCLoggerCategory.SERVER_BATCHPROCESS.isDebugEnabled())
    {
      PCLoggerCategory.SERVER_BATCHPROCESS.debug("Number of items to be added to work queue = " + rowCount);
    }
  }

  /**
   * Hook for extended classes to restrict the query used to find eligible objects for the work queue.
   * The default implementation adds no restrictions.
   *
   * @param query the query to populate, which will be then used to find objects that will result in items being added to the work queue
   */
  protected void buildQuery(IQueryBuilder<E> query)
  {
  }

}
