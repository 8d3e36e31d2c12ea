// Stand-in for the platform's bulk-insert work queue that is its own worker: the queue builds the
// INSERT ... SELECT of its work items (buildBulkInsertSelect), which runs, then each available item
// goes to processWorkItem; counts go on the process history.
package gw.processes;

import com.elnovio.pl.system.batchprocessing.BatchProcess;
import com.elnovio.pl.system.database.query.InsertSelectBuilder;
import com.elnovio.pl.system.workqueue.BulkInsertStandardWorkItemQueue;
import com.elnovio.pl.system.workqueue.DistributedWorker;

import entity.KeyableBean;
import entity.ProcessHistory;
import entity.WorkItem;

import gw.api.database.IQueryBuilder;
import gw.entity.IEntityType;

import java.util.Iterator;
import java.util.List;

import typekey.BatchProcessType;

public abstract class BulkInsertWorkQueueBase<T extends KeyableBean, W extends WorkItem> extends DistributedWorker<W> implements BatchProcess {
  private final BatchProcessType _type;
  private final IEntityType _targetType;

  /** The work items are standard work items, whatever workItemType names. */
  protected BulkInsertWorkQueueBase(BatchProcessType queueType, IEntityType workItemType, IEntityType targetType) {
    _type = queueType;
    _targetType = targetType;
  }

  @Override
  public BatchProcessType getType() {
    return _type;
  }

  public IEntityType getTargetType() {
    return _targetType;
  }

  /** The targets that would get work items. */
  public abstract Iterator<T> findTargets();

  /** Whether the worker should process the item of this target; every target by default. */
  public boolean shouldProcessItem(T target) {
    return true;
  }

  /** Restricts the source query of the builder (an InsertSelectBuilder) and maps extra columns. */
  protected abstract void buildBulkInsertSelect(Object builder, List<Object> args);

  /** Leaves out targets that have a work item on this queue, or on any queue. */
  protected void excludeDuplicatesOnStandardWorkItem(Object builder, boolean onAnyQueue) {
    BulkInsertStandardWorkItemQueue.excludeDuplicates((InsertSelectBuilder) builder, onAnyQueue ? null : _type);
  }

  protected IQueryBuilder extractSourceQuery(Object builder) {
    return ((InsertSelectBuilder) builder).getSourceQuery();
  }

  @Override
  public void run(ProcessHistory history, List<Object> arguments) {
    InsertSelectBuilder insert = BulkInsertStandardWorkItemQueue.newWorkItemInsert(_type, _targetType, history);
    buildBulkInsertSelect(insert, arguments);
    insert.execute();
    processWorkItems(_type);
  }
}
