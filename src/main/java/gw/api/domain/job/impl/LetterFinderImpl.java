/*
 * Finds letters linked to a job, filtered by letter type. The single-type method wraps its
 * argument in an array and delegates to the multi-type method, which builds the query. Instances
 * come only from init, which registers one with PCDependencies.
 */
package gw.api.domain.job.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.query.Finder;

import entity.Job;
import entity.JobLetter;
import entity.Letter;

import gw.api.database.IQueryBeanResult;
import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.database.SubselectOption;
import gw.api.database.Table;
import gw.api.domain.job.LetterFinder;

import java.util.Arrays;

import typekey.LetterType;

public class LetterFinderImpl extends Finder implements LetterFinder {
  /**
   * Private, so the only instance is the one init creates.
   */
  private LetterFinderImpl() {
  }

  public static void init() {
    PCDependencies.setLetterFinder(new LetterFinderImpl());
  }

  @Override
  public IQueryBeanResult<Letter> findLettersByJobAndType(Job job, LetterType letterType) {
    LetterType[] letterTypes = new LetterType[]{letterType};
    return findLettersByJobAndTypes(job, letterTypes);
  }

  @Override
  public IQueryBeanResult<Letter> findLettersByJobAndTypes(Job job, LetterType[] letterTypes) {
    Query<Letter> q = Queries.createQuery(Letter.TYPE.get());
    // A single type uses an equality test and several use an IN list; an empty array also reaches
    // the IN branch.
    if (letterTypes.length == 1) {
      q.compare(Letter.TYPE_PROP.get(), Relop.Equals, letterTypes[0]);
    } else {
      q.compareIn(Letter.TYPE_PROP.get(), Arrays.asList(letterTypes));
    }
    // Keeps only letters whose ID appears as the letter of a JobLetter row for the given job,
    // linking letters to the job through the JobLetter table.
    Table jobLetterTable = q.subselect(Letter.ID_PROP.get(), InOperation.CompareIn, JobLetter.LETTER_PROP.get(), new SubselectOption[0]);
    jobLetterTable.compare(JobLetter.JOB_PROP.get(), Relop.Equals, job.getID());
    return q.select();
  }
}
