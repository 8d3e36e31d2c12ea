// Stand-in for the platform's generated entity interface of beans with an effective and an
// expiration date.
package entity;

import com.elnovio.pl.persistence.core.DynPropertyRef;
import com.elnovio.pl.persistence.core.EntityTypeRef;

public interface SimpleEffDated extends KeyableBean {
  EntityTypeRef TYPE = new EntityTypeRef(SimpleEffDated.class);
  DynPropertyRef EFFECTIVEDATE_DYNPROP = new DynPropertyRef("EffectiveDate", java.util.Date.class);
  DynPropertyRef EXPIRATIONDATE_DYNPROP = new DynPropertyRef("ExpirationDate", java.util.Date.class);
}
