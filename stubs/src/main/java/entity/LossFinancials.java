// Stand-in for the platform's generated entity LossFinancials (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class LossFinancials extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(LossFinancials.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef AMOUNT_PROP = new PropertyRef(TYPE, "Amount");

  public LossFinancials() {
  }

  public LossFinancials(Bundle bundle) {
    super(bundle);
  }

  public java.math.BigDecimal getAmount() {
    return (java.math.BigDecimal) getFieldValue("Amount");
  }

  public void setAmount(java.math.BigDecimal value) {
    setFieldValue("Amount", value);
  }
}
