// Stand-in for the platform's generated entity Submission (only what this project uses); its
// methods run the product's SubmissionImpl.
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Submission extends Job implements com.elnovio.pc.domain.job.impl.SubmissionInternalMethods,
    com.elnovio._generated.entity.SubmissionInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Submission.class);
  public static final PropertyRef SUBMISSIONDATE_PROP = new PropertyRef(TYPE, "SubmissionDate");
  public static final PropertyRef QUOTETYPE_PROP = new PropertyRef(TYPE, "QuoteType");
  public static final PropertyRef LATESTPERIOD_PROP = new PropertyRef(TYPE, "LatestPeriod", PolicyPeriod.class);

  public Submission() {
  }

  public Submission(Bundle bundle) {
    super(bundle);
  }

  public java.util.Date getSubmissionDate() {
    return (java.util.Date) getFieldValue("SubmissionDate");
  }

  @Override
  public void setSubmissionDate(java.util.Date value) {
    setFieldValue("SubmissionDate", value);
  }

  public typekey.QuoteType getQuoteType() {
    return (typekey.QuoteType) getFieldValue("QuoteType");
  }

  @Override
  public void setQuoteType(typekey.QuoteType value) {
    setFieldValue("QuoteType", value);
  }

  public PolicyPeriod getLatestPeriod() {
    return (PolicyPeriod) getFieldValue("LatestPeriod");
  }

  private com.elnovio.pc.domain.job.impl.SubmissionImpl _impl;

  private com.elnovio.pc.domain.job.impl.SubmissionImpl impl() {
    if (_impl == null) {
      _impl = new com.elnovio.pc.domain.job.impl.SubmissionImpl(this);
    }
    return _impl;
  }

  @Override
  public void startJob(java.util.Date effectiveDate, ProducerCode producerCode, typekey.Jurisdiction state,
                       gw.api.policy.PeriodFromExternalPopulator populator) {
    impl().startJob(effectiveDate, producerCode, state, populator);
  }

  @Override
  public void startJobInternal(PolicyPeriod period) {
    impl().startJobInternal(period);
  }

  @Override
  public void initializeJob() {
    impl().initializeJob();
  }

  @Override
  public boolean isFullMode() {
    return impl().isFullMode();
  }

  @Override
  public boolean isQuickMode() {
    return impl().isQuickMode();
  }

  @Override
  public gw.api.database.IQueryBeanResult<Letter> getLetters(typekey.LetterType letterType) {
    return impl().getLetters(letterType);
  }

  @Override
  public boolean hasLetter(typekey.LetterType letterType) {
    return impl().hasLetter(letterType);
  }

  @Override
  public boolean hasUnsentLetter() {
    return impl().hasUnsentLetter();
  }

  @Override
  public SubmissionGroup getSubmissionGroup() {
    return impl().getSubmissionGroup();
  }

  @Override
  public gw.pl.currency.MonetaryAmount getTotalCost() {
    return impl().getTotalCost();
  }

  @Override
  public boolean isNewTerm() {
    return impl().isNewTerm();
  }

  @Override
  public boolean createsNewPolicy() {
    return impl().createsNewPolicy();
  }

  @Override
  public boolean shouldPerformDateReconciliation() {
    return impl().shouldPerformDateReconciliation();
  }

  @Override
  public int getMaxNumberOfQuotes() {
    return impl().getMaxNumberOfQuotes();
  }

  @Override
  public int getMaxNumberOfSideBySideQuotes() {
    return impl().getMaxNumberOfSideBySideQuotes();
  }

  @Override
  public com.elnovio.pl.system.locale.DisplayKey getMenuLabelKey() {
    return impl().getMenuLabelKey();
  }
}
