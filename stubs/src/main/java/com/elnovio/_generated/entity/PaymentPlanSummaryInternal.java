// Stand-in for the platform's generated internal interface of PaymentPlanSummary.
package com.elnovio._generated.entity;

public interface PaymentPlanSummaryInternal {
  void addToPaymentMethodsInternal(entity.AllowedPaymentMethod element);
}
