/*
 * Exposes only the criteria-based document search to Gosu, leaving out the entity-scoped finders
 * of DocumentFinder.
 */
package gw.api.domain.document;

import entity.Document;
import entity.DocumentSearchCriteria;

import gw.api.database.IQueryBeanResult;
import gw.lang.PublishInGosu;

@PublishInGosu
public interface PublicDocumentFinder {
  IQueryBeanResult<Document> searchForDocuments(DocumentSearchCriteria criteria);
}
