// Stand-in for the platform's generated entity AllowedPaymentMethod (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class AllowedPaymentMethod extends BeanBase implements com.elnovio._generated.entity.AllowedPaymentMethodInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AllowedPaymentMethod.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef PAYMENTMETHOD_PROP = new PropertyRef(TYPE, "PaymentMethod");

  public AllowedPaymentMethod() {
  }

  public AllowedPaymentMethod(Bundle bundle) {
    super(bundle);
  }

  public typekey.AccountPaymentMethod getPaymentMethod() {
    return (typekey.AccountPaymentMethod) getFieldValue("PaymentMethod");
  }

  public void setPaymentMethod(typekey.AccountPaymentMethod value) {
    setFieldValue("PaymentMethod", value);
  }
}
