/*
 * Declares a product property for workflow search criteria at domain visibility, stored as a
 * product code.
 */
package com.elnovio.pc.domain.workflow.impl;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import gw.api.productmodel.Product;

@EntityInterface(InterfaceVisibility.DOMAIN)
public interface WorkflowSearchCriteriaCoreExtMethods {

  Product getProduct();

  void setProduct(Product value);

}
