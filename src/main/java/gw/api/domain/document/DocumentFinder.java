/*
 * Declares document lookups that each return a query result: four scoped to one account, policy,
 * job or policy period, and one driven by a search criteria entity, on top of the base finder
 * contract.
 */
package gw.api.domain.document;

import com.elnovio.pl.domain.document.DocumentFinderBase;

import entity.Account;
import entity.Document;
import entity.DocumentSearchCriteria;
import entity.Job;
import entity.Policy;
import entity.PolicyPeriod;

import gw.api.database.IQueryBeanResult;

public interface DocumentFinder extends DocumentFinderBase
{
  IQueryBeanResult<Document> findDocumentsByAccount(Account account);

  IQueryBeanResult<Document> findDocumentsByPolicy(Policy policy);

  IQueryBeanResult<Document> findDocumentsByJob(Job job);

  IQueryBeanResult<Document> findDocumentsByPolicyPeriod(PolicyPeriod policyPeriod);

  /**
   * The same signature is declared in PublicDocumentFinder, so one implementation satisfies both
   * interfaces.
   */
  IQueryBeanResult<Document> searchForDocuments(DocumentSearchCriteria criteria);

}
