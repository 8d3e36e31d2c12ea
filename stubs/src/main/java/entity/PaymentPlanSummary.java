// Stand-in for the platform's generated entity PaymentPlanSummary (only what this project uses); its methods run the product's PaymentPlanSummaryImpl.
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PaymentPlanSummary extends BeanBase implements com.elnovio.pc.domain.billing.PaymentPlanSummaryPublicMethods, com.elnovio._generated.entity.PaymentPlanSummaryInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PaymentPlanSummary.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef PAYMENTMETHODSINTERNAL_PROP = new PropertyRef(TYPE, "PaymentMethodsInternal");

  public PaymentPlanSummary() {
  }

  public PaymentPlanSummary(Bundle bundle) {
    super(bundle);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  public AllowedPaymentMethod[] getPaymentMethodsInternal() {
    return getArray("PaymentMethodsInternal", AllowedPaymentMethod.class);
  }

  public void addToPaymentMethodsInternal(AllowedPaymentMethod element) {
    addToArray("PaymentMethodsInternal", element);
  }

  private com.elnovio.pc.domain.billing.impl.PaymentPlanSummaryImpl _impl;

  private com.elnovio.pc.domain.billing.impl.PaymentPlanSummaryImpl impl() {
    if (_impl == null) {
      _impl = new com.elnovio.pc.domain.billing.impl.PaymentPlanSummaryImpl(this);
    }
    return _impl;
  }

  @Override
  public java.util.List<typekey.AccountPaymentMethod> getAllowedPaymentMethods() {
    return impl().getAllowedPaymentMethods();
  }

  @Override
  public void addAllowedPaymentMethods(java.util.List<typekey.AccountPaymentMethod> paymentMethods) {
    impl().addAllowedPaymentMethods(paymentMethods);
  }
}
