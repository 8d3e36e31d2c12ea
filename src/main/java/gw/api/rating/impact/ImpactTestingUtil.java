package gw.api.rating.impact;

import entity.ImpactTestingPolicyPeriod;

import gw.api.database.IQueryBuilder;
import gw.api.database.Relop;

import typekey.ImpactTestingJobProgress;

/**
 * Queries of impact testing.
 */
public class ImpactTestingUtil {
  /**
   * Restricts a query of impact-testing periods to those whose test run has not been processed.
   */
  public static void buildQueryToGetPeriodsToQuote(IQueryBuilder query) {
    query.compare(ImpactTestingPolicyPeriod.TESTRUNPROGRESS_PROP.get(), Relop.NotEquals, ImpactTestingJobProgress.TC_PROCESSED);
  }
}
