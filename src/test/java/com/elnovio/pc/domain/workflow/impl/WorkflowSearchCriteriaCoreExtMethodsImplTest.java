/*
 * setUp makes two periods on one account, each with its own workflow. P-1 carries job J-1 and
 * product PA, and is the one the search by job type treats as a submission. P-2's job is replaced
 * by a policy change J-2 with product BOP. Tests fill a WorkflowSearchCriteria and run it through
 * the finder, and the find helper collects the results in the order the finder yields them.
 */
package com.elnovio.pc.domain.workflow.impl;

import com.elnovio.pc.system.workflow.impl.WorkflowFinderImpl;
import com.elnovio.pc.testsupport.MessagingData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Account;
import entity.PolicyChange;
import entity.PolicyPeriod;
import entity.PolicyPeriodWorkflow;
import entity.Workflow;
import entity.WorkflowSearchCriteria;

import gw.api.productmodel.Product;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import typekey.Job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * A workflow search through the registered WorkflowFinderImpl, restricted by the product's
 * criteria on the workflow's policy period.
 */
class WorkflowSearchCriteriaCoreExtMethodsImplTest {
  private PolicyPeriodWorkflow _submission;
  private PolicyPeriodWorkflow _change;

  @BeforeEach
  void setUp() {
    TestData data = TestData.fresh();
    WorkflowFinderImpl.init();
    Account account = MessagingData.account(data.bundle, "A-1");
    _submission = workflow(data, MessagingData.period(data.bundle, account, "P-1"), "J-1", "PA");
    PolicyPeriod period = MessagingData.period(data.bundle, account, "P-2");
    PolicyChange change = new PolicyChange(data.bundle);
    change.setPolicy(period.getPolicy());
    // The policy change is attached to P-2's own policy and replaces that period's job.
    period.setJob(change);
    _change = workflow(data, period, "J-2", "BOP");
    data.commit();
  }

  /**
   * Writes the job number and product code onto the period's job and policy before creating the
   * workflow for that period.
   */
  private static PolicyPeriodWorkflow workflow(TestData data, PolicyPeriod period, String jobNumber, String productCode) {
    period.getJob().setJobNumber(jobNumber);
    period.getPolicy().setProductCode(productCode);
    PolicyPeriodWorkflow workflow = new PolicyPeriodWorkflow(data.bundle);
    workflow.setPolicyPeriod(period);
    return workflow;
  }

  /**
   * The Iterable is copied into a list so that assertEquals compares both the contents and the
   * order.
   */
  private static List<Workflow> find(WorkflowSearchCriteria criteria) {
    List<Workflow> found = new ArrayList<>();
    PLDependencies.getWorkflowFinder().findWorkflows(criteria).forEach(found::add);
    return found;
  }

  @Test
  void searchIsRestrictedByPolicyNumberJobNumberProductAndJobType() {
    WorkflowSearchCriteria criteria = new WorkflowSearchCriteria();
    // An empty policy number puts no restriction on the search, so both workflows are found,
    // submission first.
    criteria.setPolicyNumber("");
    assertEquals(List.of(_submission, _change), find(criteria));

    // Lowercase "p-1" still finds P-1, so policy number matching ignores case; "j-2" below shows
    // the same for job numbers.
    criteria.setPolicyNumber("p-1");
    assertEquals(List.of(_submission), find(criteria));
    // The job type is added on top of the policy number, so both restrictions apply and nothing is
    // found.
    criteria.setJobType(Job.TC_POLICYCHANGE);
    assertEquals(List.of(), find(criteria));

    criteria = new WorkflowSearchCriteria();
    criteria.setJobNumber("j-2");
    assertEquals(List.of(_change), find(criteria));

    criteria = new WorkflowSearchCriteria();
    criteria.setJobType(Job.TC_SUBMISSION);
    assertEquals(List.of(_submission), find(criteria));
  }

  @Test
  void productIsKeptAsItsCodeAndRestrictsByThePolicysProduct() {
    WorkflowSearchCriteria criteria = new WorkflowSearchCriteria();
    // The product is kept as its code, and getProduct returns a Product with that code.
    criteria.setProduct(new Product("BOP"));

    assertEquals("BOP", criteria.getProductCode());
    assertEquals("BOP", criteria.getProduct().getCode());
    assertEquals(List.of(_change), find(criteria));

    // Clearing the product removes the restriction, so both workflows come back.
    criteria.setProduct(null);
    assertNull(criteria.getProduct());
    assertEquals(List.of(_submission, _change), find(criteria));
  }
}
