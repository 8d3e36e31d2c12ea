// Stand-in for the platform's bulk-insert work queue with a separate worker: inserts one standard
// work item per target the queue's query selects (skipping targets that have one on this queue),
// then runs the worker over the queue's items.
package com.elnovio.pl.system.workqueue;

import com.elnovio.pl.system.batchprocessing.BatchProcess;
import com.elnovio.pl.system.database.query.InsertSelectBuilder;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.KeyableBean;
import entity.ProcessHistory;
import entity.StandardWorkItem;
import entity.WorkItem;

import gw.api.database.IQueryBuilder;
import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.entity.IEntityType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import typekey.BatchProcessType;
import typekey.WorkItemStatusType;

public abstract class BulkInsertStandardWorkItemQueue implements BatchProcess {
  private final BatchProcessType _type;

  protected BulkInsertStandardWorkItemQueue(BatchProcessType type) {
    _type = type;
  }

  @Override
  public BatchProcessType getType() {
    return _type;
  }

  public abstract DistributedWorker<StandardWorkItem> createWorker();

  protected abstract IEntityType getTargetType();

  /** Restricts the query of the targets; none by default. */
  protected void buildQuery(IQueryBuilder<?> query, List<Object> batchProcessArgs) {
  }

  @Override
  public void run(ProcessHistory history, List<Object> arguments) {
    InsertSelectBuilder insert = newWorkItemInsert(_type, getTargetType(), history);
    buildQuery(insert.getSourceQuery(), arguments);
    excludeDuplicates(insert, _type);
    insert.execute();
    createWorker().processWorkItems(_type);
  }

  /** The insert of an available standard work item of the queue for each target row. */
  public static InsertSelectBuilder newWorkItemInsert(BatchProcessType queueType, IEntityType targetType, ProcessHistory history) {
    InsertSelectBuilder insert = new InsertSelectBuilder(StandardWorkItem.TYPE.get(), targetType);
    Date now = PLDependencies.getSystemClock().getDateTime();
    insert.mapColumn(StandardWorkItem.TARGET_PROP.get(), KeyableBean.ID_DYNPROP.get(targetType));
    insert.mapColumn(StandardWorkItem.QUEUETYPE_PROP.get(), queueType);
    insert.mapColumn(StandardWorkItem.STATUS_PROP.get(), WorkItemStatusType.TC_AVAILABLE);
    insert.mapColumn(WorkItem.PROCESSHISTORYID_DYNPROP.get(StandardWorkItem.TYPE.get()), history.getID().getValue());
    insert.mapColumn(WorkItem.CREATIONTIME_DYNPROP.get(StandardWorkItem.TYPE.get()), now);
    insert.mapColumn(WorkItem.AVAILABLESINCE_DYNPROP.get(StandardWorkItem.TYPE.get()), BigDecimal.valueOf(now.getTime()));
    return insert;
  }

  /** Leaves out targets that already have a work item, on the queue given or, for null, on any queue. */
  public static void excludeDuplicates(InsertSelectBuilder insert, BatchProcessType queueType) {
    Query<StandardWorkItem> items = Queries.createQuery(StandardWorkItem.TYPE.get());
    if (queueType != null) {
      items.compare(StandardWorkItem.QUEUETYPE_PROP.get(), Relop.Equals, queueType);
    }
    IEntityType targetType = insert.getSourceQuery().getEntityType();
    insert.getSourceQuery().subselect(KeyableBean.ID_DYNPROP.get(targetType), InOperation.CompareNotIn, items, StandardWorkItem.TARGET_PROP.get());
  }
}
