/*
 * Declares submission-job operations on top of JobPublicMethods: initialization, checks for full
 * or quick mode, lookups of letters by LetterType, and whether any letter is unsent. It also gives
 * access to the submission group and total cost as a MonetaryAmount.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.Letter;
import entity.SubmissionGroup;

import gw.api.database.IQueryBeanResult;
import gw.lang.PublishInGosu;
import gw.pl.currency.MonetaryAmount;

import typekey.LetterType;

@EntityInterface(InterfaceVisibility.DOMAIN)
@PublishInGosu
public interface SubmissionPublicMethods extends JobPublicMethods {

  public void initializeJob();

  public boolean isFullMode();

  public boolean isQuickMode();

  /**
   * Returns a query result of letters instead of a list, while hasLetter gives only a yes-or-no
   * answer.
   */
  public IQueryBeanResult<Letter> getLetters(LetterType letterType);

  public boolean hasLetter(LetterType letterType);

  public boolean hasUnsentLetter();

  public SubmissionGroup getSubmissionGroup();

  public MonetaryAmount getTotalCost();
}
