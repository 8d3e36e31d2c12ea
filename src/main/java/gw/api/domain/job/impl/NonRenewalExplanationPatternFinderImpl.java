/*
 * Queries non-renewal explanation patterns effective at the present moment. It reads the system
 * clock and applies the effective-dated restrictions for that instant to an otherwise unrestricted
 * query. init registers one instance with PCDependencies for callers to use.
 */
package gw.api.domain.job.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.NonRenewalExplanationPattern;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.domain.job.NonRenewalExplanationPatternFinder;
import gw.api.effdate.EffDatedFinderUtil;

import java.util.Date;

public class NonRenewalExplanationPatternFinderImpl implements NonRenewalExplanationPatternFinder {
  public static void init() {
    PCDependencies.setNonRenewalExplanationPatternFinder(new NonRenewalExplanationPatternFinderImpl());
  }

  @Override
  public IQueryBeanResult<NonRenewalExplanationPattern> findNonRenewalExplanationPatternsCurrentlyEffective() {
    // The clock is read once, so every row is tested against the same instant.
    Date currentTime = PLDependencies.getSystemClock().getDateTime();

    Query<NonRenewalExplanationPattern> query = Queries.createQuery(NonRenewalExplanationPattern.TYPE.get());
    EffDatedFinderUtil.addRestrictionsForEffectiveOnDate(query, currentTime);
    return query.select();
  }
}
