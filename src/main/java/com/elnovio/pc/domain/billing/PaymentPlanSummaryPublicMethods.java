/*
 * Declares the operations a payment plan summary entity exposes for its allowed account payment
 * methods: reading them as a list and adding more from a list.
 */
package com.elnovio.pc.domain.billing;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import gw.lang.PublishInGosu;

import java.util.List;

import typekey.AccountPaymentMethod;

@EntityInterface(InterfaceVisibility.DOMAIN)
@PublishInGosu
public interface PaymentPlanSummaryPublicMethods
{
  public List<typekey.AccountPaymentMethod> getAllowedPaymentMethods();
  public void addAllowedPaymentMethods(List<typekey.AccountPaymentMethod> paymentMethods);
}
