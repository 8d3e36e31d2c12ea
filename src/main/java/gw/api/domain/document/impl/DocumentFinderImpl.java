/*
 * Implements the entity-scoped document lookups by building a DocumentSearchCriteria for the given
 * account, policy, job or policy period and passing it to searchForDocuments. Each criteria entity
 * is created in the owner's bundle unless that bundle is read-only, in which case a fresh bundle
 * is used. performDBSearch turns a criteria object into the query's result processor, and init
 * registers a new instance with PLDependencies.
 */
package gw.api.domain.document.impl;

import com.elnovio.pl.domain.document.impl.DocumentFinderBaseImpl;
import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.database.Query;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.internal.InternalMethods;

import entity.Account;
import entity.Document;
import entity.DocumentSearchCriteria;
import entity.Job;
import entity.Policy;
import entity.PolicyPeriod;

import gw.api.database.IQueryBeanResult;
import gw.api.domain.document.DocumentFinder;
import gw.api.domain.document.PublicDocumentFinder;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.BundleProvider;

public class DocumentFinderImpl extends DocumentFinderBaseImpl implements DocumentFinder, PublicDocumentFinder {
  /**
   * Creates a new instance on each call and registers it as the document finder, replacing
   * whatever was registered before.
   */
  public static void init() {
    PLDependencies.setDocumentFinder(new DocumentFinderImpl());
  }

  public IQueryBeanResult<Document> performDBSearch(Object criteria) {
    // Null or any non-criteria object yields null rather than an exception, so callers must check
    // the result.
    if (criteria == null || !(criteria instanceof DocumentSearchCriteria)) {
      return null;
    }

    DocumentSearchCriteria searchCriteria = (DocumentSearchCriteria) criteria;
    // The query comes from the criteria's internal view; its processor, not the query itself, is
    // what gets returned.
    Query<Document> q = InternalMethods.asDocumentSearchCriteriaInternal(searchCriteria).findDocuments();

    Object qProcessor = q.getProcessor();
    // The cast relies on the processor implementing IQueryBeanResult; if it did not, a
    // ClassCastException would be thrown here.
    return (IQueryBeanResult<Document>) qProcessor;
  }

  @Override
  public IQueryBeanResult<Document> findDocumentsByAccount(Account account) {
    DocumentSearchCriteria criteria = new DocumentSearchCriteria(getCorrectBundle(account));
    criteria.setAccount(account);
    return searchForDocumentsByCriteria(criteria);
  }

  /**
   * Funnels the four entity-scoped finders into searchForDocuments, which this class does not
   * define and so takes from its base class.
   */
  private IQueryBeanResult<Document> searchForDocumentsByCriteria(DocumentSearchCriteria criteria) {
    return this.searchForDocuments(criteria);
  }

  @Override
  public IQueryBeanResult<Document> findDocumentsByPolicy(Policy policy) {
    DocumentSearchCriteria criteria = new DocumentSearchCriteria(getCorrectBundle(policy));
    criteria.setPolicy(policy);
    return searchForDocumentsByCriteria(criteria);
  }

  @Override
  public IQueryBeanResult<Document> findDocumentsByJob(Job job) {
    DocumentSearchCriteria criteria = new DocumentSearchCriteria(getCorrectBundle(job));
    criteria.setJob(job);
    return searchForDocumentsByCriteria(criteria);
  }

  @Override
  public IQueryBeanResult<Document> findDocumentsByPolicyPeriod(PolicyPeriod policyPeriod) {
    DocumentSearchCriteria criteria = new DocumentSearchCriteria(getCorrectBundle(policyPeriod));
    criteria.setPolicyPeriod(policyPeriod);
    return searchForDocumentsByCriteria(criteria);
  }

  /**
   * The criteria entity needs a writable bundle: a read-only owner bundle is replaced by a new
   * EntityBundleImpl, otherwise the owner's own bundle is shared. A null provider throws
   * NullPointerException.
   */
  private Bundle getCorrectBundle(BundleProvider provider) {
    return provider.getBundle().isReadOnly() ? new EntityBundleImpl() : provider.getBundle();
  }

}
