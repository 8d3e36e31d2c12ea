/*
 * Adds policy-side filters to workflow searches. addCriteria keeps the base restrictions, then
 * joins the PolicyPeriod table only when a policy number, job number, product or job type is set.
 * Product is exposed as an object but kept as its public ID in the criteria's product code,
 * through getProduct and setProduct.
 */
package com.elnovio.pc.domain.workflow.impl;

import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.domain.workflow.impl.WorkflowSearchCriteriaImpl;
import com.elnovio.pl.system.database.TableObject;

import entity.Policy;
import entity.PolicyPeriod;
import entity.PolicyPeriodWorkflow;
import entity.WorkflowSearchCriteria;

import gw.api.productmodel.Product;
import gw.api.productmodel.ProductLookup;
import gw.entity.ILinkPropertyInfo;

import org.apache.commons.lang.StringUtils;

import typekey.Job;

public class WorkflowSearchCriteriaCoreExtMethodsImpl
    extends WorkflowSearchCriteriaImpl
    implements WorkflowSearchCriteriaCoreExtMethods {

  public WorkflowSearchCriteriaCoreExtMethodsImpl(WorkflowSearchCriteria owner) {
    super(owner);
  }

  @Override
  protected WorkflowSearchCriteria getOwner() {
    return (WorkflowSearchCriteria) super.getOwner();
  }

  @Override
  public void addCriteria(TableObject workflow) {
    // Base criteria are applied first, so the policy-side restrictions below are added on top of
    // them.
    super.addCriteria(workflow);

    final String policyNumber = getPolicyNumber();
    final String jobNumber = getJobNumber();
    final Product product = getProduct();
    final Job jobType = getJobType();

    // fast path: no policy/job/product restriction

    if (StringUtils.isEmpty(policyNumber)
        && StringUtils.isEmpty(jobNumber)
        && product == null
        && jobType == null) {
      // A null or empty string counts as unset. For example, a policy number of "" with the other
      // three unset returns here with only the base criteria.
      return;
    }

    // slow path: join with PolicyPeriod and restrict it by policy number/job number/product/job type

    @SuppressWarnings("unchecked") TableObject policyPeriod =
        workflow.join((ILinkPropertyInfo) PolicyPeriodWorkflow.POLICYPERIOD_PROP.get());
    if (!StringUtils.isEmpty(policyNumber)) {
      // The final true makes the match ignore case, so a lowercase policy number still finds an
      // uppercase one.
      policyPeriod.getRestriction().compareEquals(PolicyPeriod.POLICYNUMBER_PROP.get(), policyNumber, true); // ignore case
    }

    if (!StringUtils.isEmpty(jobNumber)) {
      // The Job table is reached through the policy period only when a job number is given.
      @SuppressWarnings("unchecked") TableObject job =
          policyPeriod.join((ILinkPropertyInfo) PolicyPeriod.JOB_PROP.get());
      job.getRestriction().compareEquals(entity.Job.JOBNUMBER_PROP.get(), jobNumber, true); // ignore case
    }

    if (product != null) {
      @SuppressWarnings("unchecked") TableObject policy =
          policyPeriod.join((ILinkPropertyInfo) PolicyPeriod.POLICY_PROP.get());
      // The product's public ID is compared with the policy's product code, the same value
      // setProduct stores.
      policy.getRestriction().compareEquals(Policy.PRODUCTCODE_PROP.get(), product.getPublicID(), true);
    }

    if (jobType != null) {
      // The job type branch makes its own join on the period's job and restricts the Job subtype.
      @SuppressWarnings("unchecked") TableObject job =
          policyPeriod.join((ILinkPropertyInfo) PolicyPeriod.JOB_PROP.get());
      job.getRestriction().compareEquals(entity.Job.SUBTYPE_PROP.get(), jobType, true);
    }
  }

  @Override
  public Product getProduct() {
    // The product is resolved again on each call from the stored product code.
    return ProductLookup.getByPublicID(getProductCode());
  }

  @Override
  public void setProduct(Product value) {
    // A null product clears the stored code, which removes the product filter from addCriteria.
    if (value == null) {
      setProductCode(null);
    } else {
      setProductCode(value.getPublicID());
    }
  }

  private String getPolicyNumber() {
    return getOwner().getPolicyNumber();
  }

  private String getJobNumber() {
    return getOwner().getJobNumber();
  }

  private Job getJobType() {
    return getOwner().getJobType();
  }

  private String getProductCode() {
    return getOwner().getProductCode();
  }

  private void setProductCode(String value) {
    // The stored code is written through the internal criteria interface.
    InternalMethods.asWorkflowSearchCriteriaInternal(getOwner()).setProductCode(value);
  }
}
