/*
 * Declares lookups of letters attached to a job, filtered by one letter type or by several.
 */
package gw.api.domain.job;

import entity.Job;
import entity.Letter;

import gw.api.database.IQueryBeanResult;

import typekey.LetterType;

public interface LetterFinder {
  public IQueryBeanResult<Letter> findLettersByJobAndType(Job job, LetterType letterType);

  public IQueryBeanResult<Letter> findLettersByJobAndTypes(Job job, LetterType[] letterTypes);
}
