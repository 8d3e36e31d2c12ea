// Stand-in for the platform's generated internal interface of AllowedPaymentMethod.
package com.elnovio._generated.entity;

public interface AllowedPaymentMethodInternal {
  typekey.AccountPaymentMethod getPaymentMethod();

  void setPaymentMethod(typekey.AccountPaymentMethod value);
}
