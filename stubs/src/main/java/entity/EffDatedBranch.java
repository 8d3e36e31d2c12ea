// Stand-in for the platform's generated entity interface of a branch of effective-dated data (a
// policy period): its model, lock, term and period ID.
package entity;

import com.elnovio.pl.persistence.core.DynPropertyRef;
import com.elnovio.pl.persistence.core.EntityTypeRef;

import gw.pl.persistence.core.Key;

import java.util.Date;

public interface EffDatedBranch extends KeyableBean {
  EntityTypeRef TYPE = new EntityTypeRef(EffDatedBranch.class);
  DynPropertyRef MODELNUMBER_DYNPROP = new DynPropertyRef("ModelNumber", Integer.class);
  DynPropertyRef LOCKED_DYNPROP = new DynPropertyRef("Locked", Boolean.class);
  DynPropertyRef MOST_RECENT_MODEL_DYNPROP = new DynPropertyRef("MostRecentModel", Boolean.class);

  boolean isEffective(Date date);

  Key getPeriodId();

  /** The date from which the branch's data is being edited. */
  default Date getEditEffectiveDate() {
    return (Date) getFieldValue("EditEffectiveDate");
  }
}
