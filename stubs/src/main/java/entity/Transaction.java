// Stand-in for the platform's generated entity Transaction (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Transaction extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Transaction.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef COST_PROP = new PropertyRef(TYPE, "Cost", Cost.class);
  public static final PropertyRef AMOUNT_PROP = new PropertyRef(TYPE, "Amount");

  public Transaction() {
  }

  public Transaction(Bundle bundle) {
    super(bundle);
  }

  public Cost getCost() {
    return (Cost) getFieldValue("Cost");
  }

  public void setCost(Cost value) {
    setFieldValue("Cost", value);
  }

  public java.math.BigDecimal getAmount() {
    return (java.math.BigDecimal) getFieldValue("Amount");
  }

  public void setAmount(java.math.BigDecimal value) {
    setFieldValue("Amount", value);
  }
}
