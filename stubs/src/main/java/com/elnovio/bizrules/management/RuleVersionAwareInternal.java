// Stand-in for the platform's internal side of a rule that has versions: the beans owning them.
package com.elnovio.bizrules.management;

import entity.RuleVersionAware;

public interface RuleVersionAwareInternal {
  Iterable<? extends RuleVersionAware> getOwners();
}
