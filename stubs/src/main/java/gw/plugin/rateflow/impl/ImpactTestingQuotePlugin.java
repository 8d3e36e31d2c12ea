// Stand-in for the rating engine behind IImpactTestingPlugin (quoting is outside this slice): a
// test period quotes when alternate rate books are set and its term is well formed (starts before
// it ends); bound original periods take part.
package gw.plugin.rateflow.impl;

import entity.ImpactTestingRateBook;
import entity.PolicyPeriod;

import gw.plugin.rateflow.IImpactTestingPlugin;

import java.util.List;

import typekey.PolicyPeriodStatus;

public class ImpactTestingQuotePlugin implements IImpactTestingPlugin {
  private List<ImpactTestingRateBook> _ratebooks;

  @Override
  public void setAlternateRatebooks(List<ImpactTestingRateBook> ratebooks) {
    _ratebooks = ratebooks;
  }

  public List<ImpactTestingRateBook> getAlternateRatebooks() {
    return _ratebooks;
  }

  @Override
  public void requestTestQuote(PolicyPeriod testPeriod) {
    if (_ratebooks == null || _ratebooks.isEmpty()) {
      throw new IllegalStateException("No alternate rate books to quote with");
    }
    if (testPeriod.getPeriodStart() != null && testPeriod.getPeriodEnd() != null
        && testPeriod.getPeriodStart().before(testPeriod.getPeriodEnd())) {
      testPeriod.setStatus(PolicyPeriodStatus.TC_QUOTED);
    }
  }

  @Override
  public boolean shouldIncludePeriod(PolicyPeriod originalPeriod) {
    return originalPeriod.getStatus() == PolicyPeriodStatus.TC_BOUND;
  }
}
