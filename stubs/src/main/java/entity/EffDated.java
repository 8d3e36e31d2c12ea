// Stand-in for the platform's generated entity interface of effective-dated beans.
package entity;

import com.elnovio.pl.persistence.core.DynPropertyRef;

public interface EffDated extends KeyableBean {
  DynPropertyRef EFFECTIVEDATE_DYNPROP = new DynPropertyRef("EffectiveDate", java.util.Date.class);
  DynPropertyRef EXPIRATIONDATE_DYNPROP = new DynPropertyRef("ExpirationDate", java.util.Date.class);

  /** The names of the values the bean holds. */
  java.util.Set<String> getFieldNames();

  /** The branch (policy period) the bean belongs to. */
  default EffDatedBranch getBranchUntyped() {
    return (EffDatedBranch) getFieldValue("BranchValue");
  }
}
