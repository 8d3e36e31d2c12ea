/*
 * Requotes impact-testing test periods as a bulk work queue. findTargets lets ImpactTestingUtil
 * build the query that selects the ImpactTestingPolicyPeriod rows to work on. Each work item loads
 * its period into a fresh bundle and asks the impact-testing plugin whether the original period
 * should be included. If so, it commits the PROCESSING state, then has the plugin quote the test
 * period against the test case's rate books. markAsProcessed records one of three outcomes:
 * success, test-period quote failure, or unexpected failure, with the error message.
 */
package com.elnovio.pc.domain.rating.impact;

import com.elnovio.pc.domain.PCBulkInsertWorkQueueBase;
import com.elnovio.pl.system.bundle.EntityBundleImpl;

import entity.ImpactTestingPolicyPeriod;
import entity.ImpactTestingRateBook;
import entity.PolicyPeriod;
import entity.StandardWorkItem;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.rating.impact.ImpactTestingUtil;
import gw.api.system.PCLoggerCategory;
import gw.pl.persistence.core.Bundle;
import gw.plugin.Plugins;
import gw.plugin.rateflow.IImpactTestingPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;

import typekey.BatchProcessType;
import typekey.ImpactTestingJobProgress;
import typekey.ImpactTestingRunResult;
import typekey.PolicyPeriodStatus;

/**
 * Work Queue class for requote action as part of the impact testing workflow.
 */
public class ImpactTestingTestRunWorkQueue extends PCBulkInsertWorkQueueBase<ImpactTestingPolicyPeriod>
{
  public static final int CHUNK_SIZE = 2000;
  /**
   * Upper bound on the stored error text; markAsProcessed cuts longer messages to their first 1333
   * characters.
   */
  private static final int MAX_ERROR_SIZE = 1333;

  public ImpactTestingTestRunWorkQueue()
  {
    super(BatchProcessType.TC_IMPACTTESTINGTESTRUN,
          StandardWorkItem.TYPE.get(),
          ImpactTestingPolicyPeriod.TYPE.get());
  }

  @Override
  public void processWorkItem( StandardWorkItem standardWorkItem ) throws Exception
  {
    PCLoggerCategory.RATEFLOW.info( "Processing work item " + standardWorkItem.getDisplayName() );
    try
    {
      ImpactTestingPolicyPeriod iaPeriod = getPeriod( standardWorkItem );

      // A period the plugin excludes returns here without any progress or result being written, so
      // it stays as it was loaded.
      if( !shouldProcessItem( iaPeriod ) )
      {
        return;
      }

      // The PROCESSING state is committed before quoting starts, so it is persisted even if the
      // quote call later throws.
      iaPeriod.setTestRunProgress( ImpactTestingJobProgress.TC_PROCESSING );
      iaPeriod.getBundle().commit();

      PolicyPeriod testPeriod = iaPeriod.getTestPeriod();

      IImpactTestingPlugin iaPlugin = Plugins.get( IImpactTestingPlugin.class );
      ImpactTestingRateBook[] books = iaPeriod.getTestCase().getRatebooks();
      // A test case with no rate books gives an empty list rather than null, so the plugin always
      // receives a list here.
      List<ImpactTestingRateBook> alternateRatebooks = books != null ? Arrays.asList( books ) : new ArrayList<ImpactTestingRateBook>();

      try
      {
        iaPlugin.setAlternateRatebooks( alternateRatebooks );
        iaPlugin.requestTestQuote( testPeriod );
        // The period is reloaded after the plugin call so the status check sees what quoting
        // stored; any status other than QUOTED is turned into an exception and handled by the
        // catch below.
        testPeriod.refresh();
        if( testPeriod.getStatus() != PolicyPeriodStatus.TC_QUOTED )
        {
          throw new IllegalStateException( "Quoting failed" );
        }
      }
      catch( Exception e )
      {
        PCLoggerCategory.RATEFLOW.error( "Quoting of test period failed for " + standardWorkItem.getDisplayName() );
        ImpactTestingRunResult result = ImpactTestingRunResult.TC_TESTPERIODQUOTEFAILED;
        markAsProcessed( iaPeriod, result, e.getMessage() );
        PCLoggerCategory.RATEFLOW.trace( e.getStackTrace().toString(), e );
        return;
      }
      finally
      {
        // This resets the plugin's alternate rate books on success and on failure, so the list set
        // for this item is not left in place afterwards.
        iaPlugin.setAlternateRatebooks( null );
      }
      ImpactTestingRunResult result = ImpactTestingRunResult.TC_SUCCESS;
      markAsProcessed( iaPeriod, result, null );
    }
    catch( Exception e )
    {
      PCLoggerCategory.RATEFLOW.info( "Processing work item failed for " + standardWorkItem.getDisplayName() );
      // The outer catch cannot reach iaPeriod, so it loads the period again into a new bundle; if
      // that load itself throws, the exception leaves processWorkItem.
      markAsProcessed( getPeriod( standardWorkItem ), ImpactTestingRunResult.TC_UNEXPECTEDFAILURE, e.getMessage() );
      PCLoggerCategory.RATEFLOW.trace( e.getStackTrace().toString(), e );
      return;
    }
  }

  @Override
  protected Iterator<ImpactTestingPolicyPeriod> findTargets( IQueryBuilder query )
  {
    // The helper adds the selection criteria to the given builder in place; the same builder is
    // then cast to a query and run.
    ImpactTestingUtil.buildQueryToGetPeriodsToQuote( query );
    return ((IQuery) query).select().iterator();
  }

  @Override
  public boolean shouldProcessItem( ImpactTestingPolicyPeriod iaPeriod )
  {
    PolicyPeriod period = iaPeriod.getOriginalPeriod();
    IImpactTestingPlugin iaPlugin = Plugins.get( IImpactTestingPlugin.class );
    return iaPlugin.shouldIncludePeriod( period );
  }

  /**
   * Each call creates its own EntityBundleImpl, so two calls return separate copies of the period
   * in separate bundles.
   */
  private ImpactTestingPolicyPeriod getPeriod( StandardWorkItem item )
  {
    Bundle bundle = new EntityBundleImpl();
    return (ImpactTestingPolicyPeriod) loadBeanFromStandardItem( item, ImpactTestingPolicyPeriod.TYPE.get(), bundle );
  }

  private void markAsProcessed( ImpactTestingPolicyPeriod period, ImpactTestingRunResult result, String errorMessage )
  {
    // Reloads the period before the result fields are set, then commits its own bundle. A null
    // message, as on success, is stored as null. A 2000-character message is stored as its first
    // 1333 characters.
    period.refresh();
    period.setTestRunProgress( ImpactTestingJobProgress.TC_PROCESSED );
    period.setTestRunResult( result );
    if( errorMessage != null && errorMessage.length() > MAX_ERROR_SIZE )
    {
      errorMessage = errorMessage.substring( 0, MAX_ERROR_SIZE );
    }
    period.setTestRunErrorMessage( errorMessage );
    period.getBundle().commit();
  }

  @Override
  public void logStackTraceForWorkItem( StandardWorkItem workItem, Throwable throwable )
  {
    PCLoggerCategory.RATEFLOW.info( ExceptionUtils.getStackTrace( throwable ) );
  }

  @Override
  public void workItemFailed( StandardWorkItem workItem )
  {
    PCLoggerCategory.RATEFLOW.info( "Work item " + workItem.getDisplayName() + " failed." );
  }
}
