// Stand-in for the platform's document finder: a search runs the product's database search.
package com.elnovio.pl.domain.document.impl;

import com.elnovio.pl.domain.document.DocumentFinderBase;

import entity.Document;
import entity.DocumentSearchCriteria;

import gw.api.database.IQueryBeanResult;

public abstract class DocumentFinderBaseImpl implements DocumentFinderBase {
  public abstract IQueryBeanResult<Document> performDBSearch(Object criteria);

  public IQueryBeanResult<Document> searchForDocuments(DocumentSearchCriteria criteria) {
    return performDBSearch(criteria);
  }
}
