/*
 * Batch work queue that rewrites lowercase 'util.' to 'Util.' in stored expression fragments.
 * findTargets selects every ExpressionFragment, and processWorkItem reloads each one in its own
 * bundle, applies a regex to the code text of code fragments or to the ${...} blocks of template
 * fragments, and commits only when the text changed. Other fragment subtypes and null texts are
 * left unchanged.
 */
package com.elnovio.pc.domain.bizrules;

import com.elnovio.pc.domain.PCBulkInsertWorkQueueBase;
import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.locale.DisplayKey;

import entity.CodeExpressionFragment;
import entity.ExpressionFragment;
import entity.GosuTemplateExpressionFragment;
import entity.StandardWorkItem;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.system.PCLoggerCategory;

import java.util.Iterator;

import typekey.BatchProcessType;

public class MakeUpperCaseUtilInExpressionFragmentsWorkQueue extends PCBulkInsertWorkQueueBase<ExpressionFragment>
{
  /**
   * Example: 'util.x + foo.util.y' becomes 'Util.x + foo.util.y', because the second occurrence
   * follows a dot rather than the start, whitespace or '{'.
   */
  private static final String CODE_REGEX = "(?<=^|\\s|\\{)(util\\.)";

  public MakeUpperCaseUtilInExpressionFragmentsWorkQueue() {
    super(BatchProcessType.TC_MAKEUPPERCASEUTILINCODEEXPRESSIONFRAGMENTS, StandardWorkItem.TYPE.get(), ExpressionFragment.TYPE.get());
  }

  public void processWorkItem(final StandardWorkItem workItem) throws Exception
  {
    // The name is worked out before the null check so the error below can still describe a missing
    // item.
    final String workItemName = workItem == null ? "no work item specified" : workItem.getDisplayName();
    if (workItem == null || workItem.getTarget() == null)
    {
      throw new Exception(new DisplayKey("Java.BatchProcess.LoadBeanFromStandardItem.Failed").localize(workItemName));
    }
    else
    {
      final ExpressionFragment fragment = loadBeanFromStandardItem(workItem, ExpressionFragment.TYPE.get(), new EntityBundleImpl());
      if (fragment == null)
      {
        throw new Exception(new DisplayKey("Java.BatchProcess.LoadBeanFromStandardItem.Failed").localize(workItem.getDisplayName()));
      }
      if (fragment instanceof CodeExpressionFragment) {
        final CodeExpressionFragment codeExpressionFragment = (CodeExpressionFragment) fragment;
        // this regex replace method will make util. into Util. if it begins at the start of the string,
        // comes after whitespace, or comes after an opening curly brace
        final String currentCodeText = codeExpressionFragment.getCodeText();
        if (currentCodeText == null) {
          return;
        }
        final String newCodeText = currentCodeText.replaceAll(CODE_REGEX, "Util.");
        // Committing only on a real change avoids writing fragments that needed no edit.
        if (!newCodeText.equals(currentCodeText)) {
          codeExpressionFragment.setCodeText(newCodeText);
          codeExpressionFragment.getBundle().commit();
        }
      } else if (fragment instanceof GosuTemplateExpressionFragment) {
        final GosuTemplateExpressionFragment templateExpressionFragment = (GosuTemplateExpressionFragment) fragment;
        // in this case, only replace inside a ${...} block whose curly brace closes again later on;
        // the lookbehind needs a bounded length, so the length of the text is used as its limit
        final String currentTemplateText = templateExpressionFragment.getTemplateText();
        if (currentTemplateText == null) {
          return;
        }
        // Example: '${util.a} util.b' becomes '${Util.a} util.b'; the second occurrence has a '}'
        // between it and '${' and no '}' after it, so it is not replaced.
        final String newTemplateText = currentTemplateText.replaceAll(getGosuTemplateRegex(currentTemplateText), "Util.");
        if (!newTemplateText.equals(currentTemplateText)) {
          templateExpressionFragment.setTemplateText(newTemplateText);
          templateExpressionFragment.getBundle().commit();
        }
      }
    }
  }

  @Override
  protected Iterator<ExpressionFragment> findTargets(IQueryBuilder query) {
    // The query gets no condition, so every ExpressionFragment of any subtype becomes a target;
    // the raw cast lets select return ExpressionFragment rows.
    IQuery<ExpressionFragment> currentQuery = (IQuery)query;
    return currentQuery.select().iterator();
  }

  @Override
  public void logStackTraceForWorkItem(final StandardWorkItem workItem, final Throwable ex) {
    PCLoggerCategory.SERVER_BATCHPROCESS.error("Exception thrown in MakeUpperCaseUtilInExpressionFragmentsWorkQueue", ex);
  }

  @Override
  public void workItemFailed(final StandardWorkItem workItem){
    // Logs the item's public ID together with the exception recorded on the work item.
    PCLoggerCategory.SERVER_BATCHPROCESS.error("MakeUpperCaseUtilInExpressionFragmentsWorkQueue work item: " + workItem.getPublicID()
            + " failed with exception: " + workItem.getException());
  }


  /**
   * The pattern is '${', then up to text-length characters other than '}', then CODE_REGEX, then a
   * later '}'; a 20-character text gives '[^}]{0,20}', and no gap inside the text can be longer.
   */
  private String getGosuTemplateRegex(final String currentTemplateText) {
    int templateTextLength = currentTemplateText.length();
    return "(?<=\\$\\{[^}]{0,"+templateTextLength+"})"+
            CODE_REGEX +
            "(?=.*\\})";
  }
}
