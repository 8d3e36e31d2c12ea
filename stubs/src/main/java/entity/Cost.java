// Stand-in for the platform's generated entity Cost (only what this project uses): the delegate
// that each cost entity implements; its properties are shared (X_DYNPROP) by all cost entities.
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;
import com.elnovio.pl.persistence.core.DynPropertyRef;

public abstract class Cost extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Cost.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final DynPropertyRef ACTUALAMOUNT_DYNPROP = new DynPropertyRef("ActualAmount", gw.pl.currency.MonetaryAmount.class);
  public static final DynPropertyRef BASIS_DYNPROP = new DynPropertyRef("Basis", java.math.BigDecimal.class);

  protected Cost() {
  }

  protected Cost(Bundle bundle) {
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

  public static final DynPropertyRef AMOUNT_DYNPROP = new DynPropertyRef("Amount", java.math.BigDecimal.class);

  public static final DynPropertyRef CHARGEPATTERN_DYNPROP = new DynPropertyRef("ChargePattern", typekey.ChargePattern.class);

  public static final DynPropertyRef RATEAMOUNTTYPE_DYNPROP = new DynPropertyRef("RateAmountType", typekey.RateAmountType.class);

  public static final DynPropertyRef CHARGEGROUP_DYNPROP = new DynPropertyRef("ChargeGroup", String.class);

  public java.math.BigDecimal getAmount() {
    return (java.math.BigDecimal) getFieldValue("Amount");
  }

  public void setAmount(java.math.BigDecimal value) {
    setFieldValue("Amount", value);
  }

  public void setChargePattern(typekey.ChargePattern value) {
    setFieldValue("ChargePattern", value);
  }

}
