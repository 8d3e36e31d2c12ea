/*
 * Queues a work item for each policy period that WorkQueueDBUtil's renewal query selects, then
 * decides per item whether to start a renewal job. The worker loads the period into its own
 * bundle, then clears or moves the term's next renewal check date and commits. Only after that
 * does it ask the renewal plugin whether to start. startRenewal creates and commits the Renewal
 * job under a system services token, then puts the caller's token back.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.bundle.validation.BundleValidationOptionInternalAccess;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.service.context.ServiceToken;
import com.elnovio.pl.system.workqueue.BulkInsertStandardWorkItemQueue;
import com.elnovio.pl.system.workqueue.DistributedWorker;

import entity.PolicyPeriod;
import entity.Renewal;
import entity.StandardWorkItem;

import gw.api.database.IQueryBuilder;
import gw.api.system.PCLoggerCategory;
import gw.entity.IEntityType;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;
import gw.plugin.job.IPolicyRenewalPlugin;

import java.util.Date;
import java.util.List;

import typekey.BatchProcessType;

public class PolicyRenewalStartWorkQueue extends BulkInsertStandardWorkItemQueue {

  public PolicyRenewalStartWorkQueue() {
    super(BatchProcessType.TC_POLICYRENEWALSTART);
  }

  @Override
  public DistributedWorker<StandardWorkItem> createWorker() {
    return new DistributedWorker<StandardWorkItem>() {
      public void processWorkItem(final StandardWorkItem item) throws Exception {
        // A new bundle per item, so each commit below saves only changes made through this bundle.
        Bundle bundle = new EntityBundleImpl();
        PolicyPeriod period = loadBeanFromStandardItem(item, PolicyPeriod.TYPE.get(), bundle);

        // A non-null reason means the renewal can't be started
        String noRenewReason = period.getPolicy().canStartRenewal();
        if (noRenewReason != null) {
          PCLoggerCategory.SERVER_BATCHPROCESS.info("Unable to start renewal for policy #{} because: {}", period.getPolicyNumber(), noRenewReason);
          // A null check date still meets the query's null-or-due branch in WorkQueueDBUtil, so
          // the period can be selected again on a later run.
          period.getPolicyTerm().setNextRenewalCheckDate(null);
          bundle.commit();
          return;
        }

        IPolicyRenewalPlugin plugin = PLDependencies.getPluginConfig().getPlugin(IPolicyRenewalPlugin.class);
        // The plugin gives the date from which this term should next be checked.
        Date nextRenewalDate = plugin.getRenewalStartDate(period);
        // Update next renewal check date before possibly starting the renewal
        period.getPolicyTerm().setNextRenewalCheckDate(nextRenewalDate);
        // Committed before shouldStartRenewal, so the new check date is saved even if the plugin
        // call or startRenewal throws. A later run then passes over this term while its check date
        // is after that run's day.
        bundle.commit();
        // startRenewal works in the same bundle, which has just been committed.
        if (plugin.shouldStartRenewal(period)) {
          startRenewal(period);
        }
      }

      // Left empty, so failed items write no stack trace to the log.
      public void logStackTraceForWorkItem(StandardWorkItem workItem, Throwable throwable) {
        // don't log error 
      }

      public void workItemFailed(StandardWorkItem workItem) {
        // no-op
      }
    };
  }

  /**
   * Runs as the system services user. The finally block restores the caller's token and removes
   * the temporary one, on every path.
   */
  private void startRenewal(PolicyPeriod period) {
    // Saved so the finally block can restore the caller's token.
    ServiceToken oldToken = PLDependencies.getCommonDependencies().getServiceToken();
    // Run as the system services user
    Key suId = PLDependencies.getSuperUserIdentifier().getSystemServicesUserId();
    ServiceToken token = PLDependencies.getServiceTokenManager().createAuthenticatedToken(suId);
    try {
      Bundle bundle = period.getBundle();

      // The token is switched inside try, so the caller's token comes back and the temporary token
      // is removed even if starting or committing the job throws.
      PLDependencies.getCommonDependencies().setServiceToken(token);

      Renewal renewal = new Renewal(bundle);
      renewal.startJob(period.getPolicy());

      // Skip bundle validation on commit
      EntityBundleImpl entityBundle = (EntityBundleImpl) bundle;
      // The cast holds because the period was loaded into the EntityBundleImpl the worker created.
      entityBundle.getCommitOptions().setValidationOption(
          ((BundleValidationOptionInternalAccess.FriendAccess) BundleValidationOptionInternalAccess.FRIEND_ACCESSOR.access()).validateNothing());

      bundle.commit();

      PCLoggerCategory.SERVER_BATCHPROCESS.info("Started renewal for policy #" + period.getPolicyNumber());
    } finally {
      PLDependencies.getCommonDependencies().setServiceToken(oldToken);
      PLDependencies.getServiceTokenManager().removeToken(token);
    }
  }

  protected void buildQuery(IQueryBuilder<?> query, List<Object> batchProcessArgs) {
    // Passes the clock's full date-time; WorkQueueDBUtil trims it to midnight only for the
    // next-check-date comparison.
    WorkQueueDBUtil.findPoliciesUpForRenewal(query, PLDependencies.getSystemClock().getDateTime());
  }

  protected String getDescription() {
    return "Inserts work items for policy periods that are up for renewal";
  }

  /**
   * Work items refer to PolicyPeriod rows, which the worker loads back with
   * loadBeanFromStandardItem.
   */
  protected IEntityType getTargetType() {
    return PolicyPeriod.TYPE.get();
  }
}
