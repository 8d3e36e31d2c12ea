/*
 * Declares a query for the non-renewal explanation patterns effective at the current time.
 */
package gw.api.domain.job;

import entity.NonRenewalExplanationPattern;

import gw.api.database.IQueryBeanResult;

public interface NonRenewalExplanationPatternFinder {
  public IQueryBeanResult<NonRenewalExplanationPattern> findNonRenewalExplanationPatternsCurrentlyEffective();
}
