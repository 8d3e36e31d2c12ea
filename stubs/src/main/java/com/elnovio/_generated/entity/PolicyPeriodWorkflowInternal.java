// Stand-in for the platform's generated internal interface of PolicyPeriodWorkflow.
package com.elnovio._generated.entity;

import gw.pl.persistence.core.Key;

public interface PolicyPeriodWorkflowInternal {
  Key getPolicyPeriodID();
}
