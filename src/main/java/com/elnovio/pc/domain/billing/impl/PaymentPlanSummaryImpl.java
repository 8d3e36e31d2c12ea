/*
 * Implements the payment plan summary's allowed-payment-method operations by wrapping each
 * AccountPaymentMethod typekey in an AllowedPaymentMethod entity held by the owning summary, and
 * unwrapping them again on read. Both directions go through the owner's internal payment methods
 * array.
 */
package com.elnovio.pc.domain.billing.impl;

import com.elnovio.pc.domain.billing.PaymentPlanSummaryPublicMethods;
import com.elnovio.pl.system.entity.proxy.AbstractEditableRetireableBeanProxy;

import entity.AllowedPaymentMethod;
import entity.PaymentPlanSummary;

import java.util.ArrayList;
import java.util.List;

import typekey.AccountPaymentMethod;

import static com.elnovio.pc.system.internal.InternalMethods.internal;

public class PaymentPlanSummaryImpl
  extends AbstractEditableRetireableBeanProxy
  implements PaymentPlanSummaryPublicMethods
{
  public PaymentPlanSummaryImpl(PaymentPlanSummary owner)
  {
    super(owner);
  }

  protected PaymentPlanSummary getOwner()
  {
    return (PaymentPlanSummary) super.getOwner();
  }

  @Override
  public void addAllowedPaymentMethods(final List<AccountPaymentMethod> paymentMethods)
  {
    for(AccountPaymentMethod paymentMethod : paymentMethods)
    {
      // Each wrapper is created in the owner's bundle so it sits in the same bundle as the
      // summary; no duplicate check is made, so repeated typekeys add repeated entries, and an
      // empty list adds nothing.
      final AllowedPaymentMethod allowedPaymentMethod = new AllowedPaymentMethod(getOwner().getBundle());
      internal(allowedPaymentMethod).setPaymentMethod(paymentMethod);
      internal(getOwner()).addToPaymentMethodsInternal(allowedPaymentMethod);
    }
  }

  @Override
  public List<AccountPaymentMethod> getAllowedPaymentMethods()
  {
    // A new list is built on each call, in the order of the owner's internal array, so changing
    // the returned list leaves the stored entries untouched.
    final List<AccountPaymentMethod> paymentMethods = new ArrayList<AccountPaymentMethod>();
    for(AllowedPaymentMethod method:getPaymentMethodsInternal())
    {
      paymentMethods.add(internal(method).getPaymentMethod());
    }
    return paymentMethods;
  }

  private AllowedPaymentMethod[] getPaymentMethodsInternal()
  {
    return getOwner().getPaymentMethodsInternal();
  }

}
