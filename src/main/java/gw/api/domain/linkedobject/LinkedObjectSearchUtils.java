/*
 * Builds the arrays of document containers that a document can be related to, starting from an
 * account, a policy or a policy period. Each public method fills a fresh list through
 * populatePolicyAndJobOptions, which adds a policy and then all of its jobs. The list is returned
 * as a plain Object array.
 */
package gw.api.domain.linkedobject;

import com.elnovio.pc.system.dependency.PCDependencies;

import entity.Account;
import entity.Policy;
import entity.PolicyPeriod;

import gw.api.database.IQueryBeanResult;
import gw.api.domain.document.DocumentContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinkedObjectSearchUtils {

  public static Object[] getRelatedToOptionsForAccount(Account account)
  {
    List<DocumentContainer> list = new ArrayList<DocumentContainer>();

    if (account != null)
    {
      list.add(account);
      // Only the account's local policies are used, as found by the shared policy finder; each
      // adds itself and then its jobs after the account.
      IQueryBeanResult<Policy> policyQP = PCDependencies.getPolicyFinder().findLocalPoliciesByAccount(account);
      for (Policy policy : policyQP)
      {
        populatePolicyAndJobOptions(policy, list);
      }
    }

    return list.toArray();
  }

  public static Object[] getRelatedToOptions(Policy policy) {
    List<DocumentContainer> list = new ArrayList<DocumentContainer>();
    populatePolicyAndJobOptions(policy, list);
    return list.toArray();
  }

  public static Object[] getRelatedToOptionsForPolicyFile(PolicyPeriod pr) {
    List<DocumentContainer> list = new ArrayList<DocumentContainer>();

    if ((pr != null)){
      populatePolicyAndJobOptions(pr.getPolicy(), list);
    }
    return list.toArray();
  }

  private static void populatePolicyAndJobOptions(Policy policy, List<DocumentContainer> list)
  {
    // A null policy adds nothing, so a null input gives an empty array.
    if (policy != null) {
      list.add(policy);
      list.addAll(Arrays.asList(policy.getJobs()));
    }
  }

}
