// Stand-in for the platform's generated internal interface of Submission.
package com.elnovio._generated.entity;

public interface SubmissionInternal {
  void setSubmissionDate(java.util.Date value);

  void setQuoteType(typekey.QuoteType value);
}
