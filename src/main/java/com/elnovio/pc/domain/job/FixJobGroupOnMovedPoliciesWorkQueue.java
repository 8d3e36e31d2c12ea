package com.elnovio.pc.domain.job;

import com.elnovio.pc.domain.PCBulkInsertWorkQueueBase;
import com.elnovio.pc.domain.job.impl.JobImpl;
import com.elnovio.pl.system.bundle.EntityBundleImpl;

import entity.Job;
import entity.JobGroup;
import entity.Policy;
import entity.StandardWorkItem;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.Relop;

import java.util.Iterator;

import typekey.BatchProcessType;

/**
 * Moves the jobs of policies moved between accounts out of a job group of the old account: each
 * such job gets a new job group on its policy's account.
 */
public class FixJobGroupOnMovedPoliciesWorkQueue extends PCBulkInsertWorkQueueBase<Job> {

  public FixJobGroupOnMovedPoliciesWorkQueue() {
    super(BatchProcessType.TC_FIXJOBGROUPONMOVEDPOLICIES, StandardWorkItem.TYPE.get(), Job.TYPE.get());
  }

  /**
   * A job whose group is already on its policy's account is left alone.
   */
  @Override
  public void processWorkItem(final StandardWorkItem standardWorkItem) throws Exception {
    Job job = loadBeanFromStandardItem(standardWorkItem, Job.TYPE.get(), new EntityBundleImpl());
    if (job.getJobGroup().getAccount() != job.getPolicy().getAccount()) {
      JobGroup group = JobImpl.newJobGroup(job);
      group.setAccount(job.getPolicy().getAccount());
      job.setJobGroup(group);
      job.getBundle().commit();
    }
  }

  /**
   * The jobs of moved policies; whether a job's group is on another account is checked per work
   * item.
   */
  @Override
  protected Iterator<Job> findTargets(IQueryBuilder query) {
    query.join(Job.POLICY_PROP.get()).compare(Policy.MOVEDPOLICYSOURCEACCOUNT_PROP.get(), Relop.NotEquals, null);
    return ((IQuery<Job>) query).select().iterator();
  }
}
