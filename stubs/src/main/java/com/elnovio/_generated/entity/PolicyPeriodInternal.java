// Stand-in for the platform's generated internal interface of PolicyPeriod.
package com.elnovio._generated.entity;

import gw.pl.persistence.core.Key;

public interface PolicyPeriodInternal {
  Key getActiveWorkflowID();

  /** Whether the period's cost counts in its job's total cost. */
  boolean considerForTotalCostCalculations();
}
