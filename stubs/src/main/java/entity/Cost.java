// Stand-in for the platform's generated entity Cost (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Cost extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Cost.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACTUALAMOUNT_PROP = new PropertyRef(TYPE, "ActualAmount");
  public static final PropertyRef BASIS_PROP = new PropertyRef(TYPE, "Basis");

  public Cost() {
  }

  public Cost(Bundle bundle) {
    super(bundle);
  }

  public gw.pl.currency.MonetaryAmount getActualAmount() {
    return (gw.pl.currency.MonetaryAmount) getFieldValue("ActualAmount");
  }

  public void setActualAmount(gw.pl.currency.MonetaryAmount value) {
    setFieldValue("ActualAmount", value);
  }

  public java.math.BigDecimal getBasis() {
    return (java.math.BigDecimal) getFieldValue("Basis");
  }

  public void setBasis(java.math.BigDecimal value) {
    setFieldValue("Basis", value);
  }
}
