// Stand-in for the platform's generated entity PolicyPeriod (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyPeriod extends BeanBase implements EffDatedBranch, EventAware, com.elnovio._generated.entity.PolicyPeriodInternal, DestructionRootPinnable {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyPeriod.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef BEANVERSION_PROP = new PropertyRef(TYPE, "BeanVersion");
  public static final PropertyRef CREATETIME_PROP = new PropertyRef(TYPE, "CreateTime");
  public static final PropertyRef UPDATETIME_PROP = new PropertyRef(TYPE, "UpdateTime");
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job", Job.class);
  public static final PropertyRef POLICYNUMBER_PROP = new PropertyRef(TYPE, "PolicyNumber");
  public static final PropertyRef STATUS_PROP = new PropertyRef(TYPE, "Status");
  public static final PropertyRef MODELNUMBER_PROP = new PropertyRef(TYPE, "ModelNumber");
  public static final PropertyRef MOSTRECENTMODEL_PROP = new PropertyRef(TYPE, "MostRecentModel");
  public static final PropertyRef LOCKED_PROP = new PropertyRef(TYPE, "Locked");
  public static final PropertyRef BRANCHNUMBER_PROP = new PropertyRef(TYPE, "BranchNumber");
  public static final PropertyRef PERIODID_PROP = new PropertyRef(TYPE, "PeriodId");
  public static final PropertyRef PERIODSTART_PROP = new PropertyRef(TYPE, "PeriodStart");
  public static final PropertyRef PERIODEND_PROP = new PropertyRef(TYPE, "PeriodEnd");
  public static final PropertyRef CANCELLATIONDATE_PROP = new PropertyRef(TYPE, "CancellationDate");
  public static final PropertyRef PRODUCERCODEOFRECORD_PROP = new PropertyRef(TYPE, "ProducerCodeOfRecord", ProducerCode.class);
  public static final PropertyRef PRODUCERCODEOFSERVICE_PROP = new PropertyRef(TYPE, "ProducerCodeOfService", ProducerCode.class);
  public static final PropertyRef ACTIVEWORKFLOW_PROP = new PropertyRef(TYPE, "ActiveWorkflow", PolicyPeriodWorkflow.class);
  public static final PropertyRef BASEDON_PROP = new PropertyRef(TYPE, "BasedOn", PolicyPeriod.class);
  public static final PropertyRef EDITEFFECTIVEDATE_PROP = new PropertyRef(TYPE, "EditEffectiveDate");
  public static final PropertyRef PRIMARYINSUREDNAME_PROP = new PropertyRef(TYPE, "PrimaryInsuredName");
  public static final com.elnovio.pl.persistence.core.DynPropertyRef MOST_RECENT_MODEL_DYNPROP = new com.elnovio.pl.persistence.core.DynPropertyRef("MostRecentModel", Boolean.class);
  public static final com.elnovio.pl.persistence.core.LinkPropertyRef POLICYTERM_PROP = new com.elnovio.pl.persistence.core.LinkPropertyRef(TYPE, "PolicyTerm", PolicyTerm.class);
  public static final com.elnovio.pl.persistence.core.DynPropertyRef RETIRED_DYNPROP = new com.elnovio.pl.persistence.core.DynPropertyRef("Retired", Boolean.class);
  public static final com.elnovio.pl.persistence.core.DynPropertyRef TEMPORARY_BRANCH_DYNPROP = new com.elnovio.pl.persistence.core.DynPropertyRef("TemporaryBranch", Boolean.class);
  public static final com.elnovio.pl.persistence.core.DynPropertyRef PERIOD_END_DYNPROP = new com.elnovio.pl.persistence.core.DynPropertyRef("PeriodEnd", java.util.Date.class);
  public static final com.elnovio.pl.persistence.core.DynPropertyRef CANCELLATIONDATE_DYNPROP = new com.elnovio.pl.persistence.core.DynPropertyRef("CancellationDate", java.util.Date.class);

  public PolicyPeriod() {
  }

  public PolicyPeriod(Bundle bundle) {
    super(bundle);
  }

  public Policy getPolicy() {
    return (Policy) getFieldValue("Policy");
  }

  public void setPolicy(Policy value) {
    setFieldValue("Policy", value);
  }

  public Job getJob() {
    return (Job) getFieldValue("Job");
  }

  public void setJob(Job value) {
    setFieldValue("Job", value);
  }

  public String getPolicyNumber() {
    return (String) getFieldValue("PolicyNumber");
  }

  public void setPolicyNumber(String value) {
    setFieldValue("PolicyNumber", value);
  }

  public typekey.PolicyPeriodStatus getStatus() {
    return (typekey.PolicyPeriodStatus) getFieldValue("Status");
  }

  public void setStatus(typekey.PolicyPeriodStatus value) {
    setFieldValue("Status", value);
  }

  public Integer getModelNumber() {
    return (Integer) getFieldValue("ModelNumber");
  }

  public void setModelNumber(Integer value) {
    setFieldValue("ModelNumber", value);
  }

  public boolean isMostRecentModel() {
    return Boolean.TRUE.equals(getFieldValue("MostRecentModel"));
  }

  public void setMostRecentModel(boolean value) {
    setFieldValue("MostRecentModel", value);
  }

  public void setLocked(boolean value) {
    setFieldValue("Locked", value);
  }

  public Integer getBranchNumber() {
    return (Integer) getFieldValue("BranchNumber");
  }

  public void setBranchNumber(Integer value) {
    setFieldValue("BranchNumber", value);
  }

  public gw.pl.persistence.core.Key getPeriodId() {
    return (gw.pl.persistence.core.Key) getFieldValue("PeriodId");
  }

  public void setPeriodId(gw.pl.persistence.core.Key value) {
    setFieldValue("PeriodId", value);
  }

  public java.util.Date getPeriodStart() {
    return (java.util.Date) getFieldValue("PeriodStart");
  }

  public void setPeriodStart(java.util.Date value) {
    setFieldValue("PeriodStart", value);
  }

  public java.util.Date getPeriodEnd() {
    return (java.util.Date) getFieldValue("PeriodEnd");
  }

  public void setPeriodEnd(java.util.Date value) {
    setFieldValue("PeriodEnd", value);
  }

  public java.util.Date getCancellationDate() {
    return (java.util.Date) getFieldValue("CancellationDate");
  }

  public void setCancellationDate(java.util.Date value) {
    setFieldValue("CancellationDate", value);
  }

  public ProducerCode getProducerCodeOfRecord() {
    return (ProducerCode) getFieldValue("ProducerCodeOfRecord");
  }

  public void setProducerCodeOfRecord(ProducerCode value) {
    setFieldValue("ProducerCodeOfRecord", value);
  }

  public ProducerCode getProducerCodeOfService() {
    return (ProducerCode) getFieldValue("ProducerCodeOfService");
  }

  public void setProducerCodeOfService(ProducerCode value) {
    setFieldValue("ProducerCodeOfService", value);
  }

  public PolicyPeriodWorkflow getActiveWorkflow() {
    return (PolicyPeriodWorkflow) getFieldValue("ActiveWorkflow");
  }

  public void setActiveWorkflow(PolicyPeriodWorkflow value) {
    setFieldValue("ActiveWorkflow", value);
  }

  public PolicyPeriod getBasedOn() {
    return (PolicyPeriod) getFieldValue("BasedOn");
  }

  public void setBasedOn(PolicyPeriod value) {
    setFieldValue("BasedOn", value);
  }

  /** The differences of this branch from the branch it is based on. */
  public java.util.List<gw.api.diff.DiffItem> getDiffItems(typekey.DiffReason reason) {
    // This stub ignores the reason argument, so every reason gives the same list. The platform's
    // entity uses the reason to decide which differences it reports.
    return (java.util.List) com.elnovio.pl.domain.persistence.core.effdate.impl.EffDatedDiff.diff(this);
  }

  @Override
  public gw.pl.persistence.core.Key getActiveWorkflowID() {
    return getActiveWorkflow() == null ? null : getActiveWorkflow().getID();
  }

  public static final Statuses statuses = new Statuses();

  @Override
  public boolean isEffective(java.util.Date date) {
    return !date.before(getPeriodStart()) && date.before(getPeriodEnd());
  }

  /** The branch as of the date: this stand-in keeps one version of each branch. */
  public PolicyPeriod getSlice(java.util.Date date) {
    return this;
  }

  /** The generated helper over the period statuses. */
  public static class Statuses {
    /** A new set on each call. */
    public java.util.Set<typekey.PolicyPeriodStatus> getClosedPeriodStatusSet() {
      return new java.util.HashSet<>(typekey.PolicyPeriodStatus.TF_CLOSED.getTypeKeys());
    }
  }

  public java.util.Date getEditEffectiveDate() {
    return (java.util.Date) getFieldValue("EditEffectiveDate");
  }

  public void setEditEffectiveDate(java.util.Date value) {
    setFieldValue("EditEffectiveDate", value);
  }

  public String getPrimaryInsuredName() {
    return (String) getFieldValue("PrimaryInsuredName");
  }

  public void setPrimaryInsuredName(String value) {
    setFieldValue("PrimaryInsuredName", value);
  }

  /** A period is promoted once it is the policy's bound model (it has a model number). */
  public boolean isPromoted() {
    return getModelNumber() != null;
  }

  public PolicyTerm getPolicyTerm() {
    return (PolicyTerm) getFieldValue("PolicyTerm");
  }

  public void setPolicyTerm(PolicyTerm value) {
    setFieldValue("PolicyTerm", value);
  }

  public boolean isTemporaryBranch() {
    return Boolean.TRUE.equals(getFieldValue("TemporaryBranch"));
  }

  public void setTemporaryBranch(boolean value) {
    setFieldValue("TemporaryBranch", value);
  }

  public typekey.PolicyPeriodCloneStatus getTemporaryCloneStatus() {
    return (typekey.PolicyPeriodCloneStatus) getFieldValue("TemporaryCloneStatus");
  }

  public void setTemporaryCloneStatus(typekey.PolicyPeriodCloneStatus value) {
    setFieldValue("TemporaryCloneStatus", value);
  }

  public static final PropertyRef TERMNUMBER_PROP = new PropertyRef(TYPE, "TermNumber");

  public static final PropertyRef ARCHIVESTATE_PROP = new PropertyRef(TYPE, "ArchiveState");

  public Integer getTermNumber() {
    return (Integer) getFieldValue("TermNumber");
  }

  public void setTermNumber(Integer value) {
    setFieldValue("TermNumber", value);
  }

  public void setArchiveState(typekey.ArchiveState value) {
    setFieldValue("ArchiveState", value);
  }

  /** The dates on which some effective-dated bean of the branch starts or ends, from the period start, before its end. */
  public java.util.List<java.util.Date> getAllEffectiveDates() {
    java.util.TreeSet<java.util.Date> dates = new java.util.TreeSet<>();
    dates.add(getPeriodStart());
    for (EffDated version : com.elnovio.commons.entity.effdate.VersionListUtil.branchVersions(getBundle(), this)) {
      dates.add(version.getEffectiveDate());
      dates.add(version.getExpirationDate());
    }
    return new java.util.ArrayList<>(dates.subSet(getPeriodStart(), getPeriodEnd()));
  }

  /** The date the branch is viewed as of: the slice date set, else the edit effective date. */
  public java.util.Date getSliceDate() {
    java.util.Date sliceDate = (java.util.Date) getFieldValue("SliceDate");
    return sliceDate != null ? sliceDate : getEditEffectiveDate();
  }

  /** A new version of the bean, with its values and fixed ID, effective from start to end. */
  public EffDated cloneBeanIntoSlice(EffDated bean, java.util.Date start, java.util.Date end) {
    EffDated clone;
    try {
      clone = (EffDated) bean.getClass().getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make a bean of " + bean.getClass(), e);
    }
    bean.getBundle().add(clone);
    for (String name : bean.getFieldNames()) {
      if (!name.equals("ID") && !name.equals("PublicID")) {
        Object value = bean.getFieldValue(name);
        clone.setFieldValue(name, value instanceof java.util.List ? new java.util.ArrayList<>((java.util.List<?>) value) : value);
      }
    }
    clone.setFieldValue("FixedId", bean.getFixedId());
    clone.setEffectiveDate(start);
    clone.setExpirationDate(end);
    return clone;
  }

  public typekey.Jurisdiction getBaseState() {
    return (typekey.Jurisdiction) getFieldValue("BaseState");
  }

  public void setBaseState(typekey.Jurisdiction value) {
    setFieldValue("BaseState", value);
  }

  /** Sets the period's start and end together. */
  public void setPeriodWindow(java.util.Date start, java.util.Date end) {
    setPeriodStart(start);
    setPeriodEnd(end);
  }

  /** The total cost of the period's transactions, in its settlement currency. */
  public gw.pl.currency.MonetaryAmount getTransactionCostRPT() {
    return (gw.pl.currency.MonetaryAmount) getFieldValue("TransactionCostRPT");
  }

  public void setTransactionCostRPT(gw.pl.currency.MonetaryAmount value) {
    setFieldValue("TransactionCostRPT", value);
  }

  public typekey.Currency getPreferredSettlementCurrency() {
    return (typekey.Currency) getFieldValue("PreferredSettlementCurrency");
  }

  public void setPreferredSettlementCurrency(typekey.Currency value) {
    setFieldValue("PreferredSettlementCurrency", value);
  }

  /** A period counts in its job's total once quoted, unless it was withdrawn, declined or not taken. */
  @Override
  public boolean considerForTotalCostCalculations() {
    typekey.PolicyPeriodStatus status = getStatus();
    return status != null && status != typekey.PolicyPeriodStatus.TC_DRAFT && status != typekey.PolicyPeriodStatus.TC_NEW
        && status != typekey.PolicyPeriodStatus.TC_WITHDRAWN && status != typekey.PolicyPeriodStatus.TC_DECLINED
        && status != typekey.PolicyPeriodStatus.TC_NOTTAKEN;
  }
}
