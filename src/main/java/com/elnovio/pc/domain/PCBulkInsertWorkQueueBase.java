package com.elnovio.pc.domain;

import com.elnovio.pl.system.database.query.InsertSelectBuilder;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.KeyableBean;
import entity.StandardWorkItem;

import gw.api.database.IQueryBuilder;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.entity.IEntityType;
import gw.processes.BulkInsertWorkQueueBase;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import typekey.BatchProcessType;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class PCBulkInsertWorkQueueBase<T extends KeyableBean> extends BulkInsertWorkQueueBase<T, StandardWorkItem>
{
  protected PCBulkInsertWorkQueueBase(BatchProcessType queueType, IEntityType workItemType, IEntityType targetType)
  {
    super(queueType, workItemType, targetType);
  }

  // Stamps the business creation time and excludes targets that already have work items. It then
  // passes the source query and the batch arguments to findTargets so subclasses can restrict it.
  // Only the changes findTargets makes to that query matter here.
  @Override
  protected final void buildBulkInsertSelect(Object builder, List<Object> objects)
  {
    InsertSelectBuilder insertSelectBuilder = (InsertSelectBuilder) builder;
    Date dbNow = PLDependencies.getSystemClock().getDateTime();
    insertSelectBuilder.mapColumn(StandardWorkItem.BUSINESSCREATIONTIME_PROP.get(), dbNow);
    excludeDuplicatesOnStandardWorkItem(builder, false);
    findTargets(extractSourceQuery(builder), objects);
  }

  @Override
  public final Iterator<T> findTargets()
  {
    Query<T> query = Queries.createQuery(getTargetType());
    return findTargets(query);
  }

  protected abstract Iterator findTargets(IQueryBuilder query);

  // Subclasses that take batch arguments override this; by default the arguments are not used.
  protected Iterator findTargets(IQueryBuilder query, List<Object> args)
  {
    return findTargets(query);
  }
}
