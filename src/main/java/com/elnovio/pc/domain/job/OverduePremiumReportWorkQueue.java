package com.elnovio.pc.domain.job;

import com.elnovio.pc.domain.PCBulkInsertWorkQueueBase;
import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.dependency.ServerDependencies;
import com.elnovio.pl.system.rule.InternalRuleSetCaller;
import com.elnovio.pl.system.transaction.SystemServiceTransaction;
import com.elnovio.pl.system.util.DateTimeUtil;

import entity.Audit;
import entity.AuditInformation;
import entity.PolicyPeriod;
import entity.StandardWorkItem;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.InOperation;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.database.SubselectOption;
import gw.api.database.Table;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.pl.util.GWRunnable;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import typekey.AuditScheduleType;
import typekey.BatchProcessType;
import typekey.PolicyPeriodStatus;

/**
 * Escalates premium-report audits that are overdue and still unreceived, running the escalation
 * rules once per audit.
 */
public class OverduePremiumReportWorkQueue extends PCBulkInsertWorkQueueBase<AuditInformation> {

  public static final String ESCALATION_RULESET_TYPENAME = "rules.Exception.PremiumReportEscalationRules";

  public OverduePremiumReportWorkQueue() {
    super(BatchProcessType.TC_OVERDUEPREMIUMREPORT, StandardWorkItem.TYPE.get(), AuditInformation.TYPE.get());
  }

  /**
   * A new transaction is created for each work item being processed.
   */
  public void processWorkItem(final StandardWorkItem standardWorkItem) throws Exception {
    // Each item runs in its own transaction, so a failing rule set rolls back only that audit and
    // leaves it unescalated.
    ServerDependencies.getTransactionManager().execute(new SystemServiceTransaction(new GWRunnable() {
      public void run() throws Exception {
        EntityBundleImpl bundle = ServerDependencies.getTransactionManager().getSession().getBundle();
        AuditInformation auditInformation = loadBeanFromStandardItem(standardWorkItem, AuditInformation.TYPE.get(), bundle);
        IType rulesetType = TypeSystem.getByFullName(ESCALATION_RULESET_TYPENAME);
        InternalRuleSetCaller.invokeWithType(auditInformation, rulesetType);
        // Set after the rules run; findTargets skips escalated audits, so each audit is escalated
        // only once.
        auditInformation.setEscalated(true);
      }
    }));
  }

  /**
   * If a date argument was provided, treat it as the processing date cut-off, i.e. find all audit information objects
   * with DueDate earlier than the date. Otherwise, use the system clock to set the date.
   */
  public Iterator<AuditInformation> findTargets(Date date) {
    // A null date goes into the list but fails the instanceof check below, so the trimmed system
    // clock is used instead.
    return findTargets(new Query(AuditInformation.TYPE.get()), Arrays.asList(new Object[]{date}));
  }

  /**
   * If a date argument was provided, treat it as the processing date cut-off, i.e. find all audit information objects
   * with DueDate earlier than the date. Otherwise, use the system clock to set the date.
   */
  protected Iterator<AuditInformation> findTargets(IQueryBuilder query, List<Object> args) {
    Date initDate;
    // Any missing, empty or non-Date first argument falls back to today's date.
    if(args != null && args.size() > 0 && args.get(0) instanceof Date) {
      initDate = (Date)args.get(0);
    } else {
      // Trimmed to the start of the day, so an audit due today is not overdue yet.
      initDate = DateTimeUtil.trimToDay(PLDependencies.getSystemClock().getDateTime());
    }
    query.compare(AuditInformation.RECEIVEDDATE_PROP.get(), Relop.Equals, null);
    query.compare(AuditInformation.DUEDATE_PROP.get(), Relop.LessThan, initDate);
    query.compare(AuditInformation.ESCALATED_PROP.get(), Relop.Equals, false);
    query.compare(AuditInformation.AUDITSCHEDULETYPE_PROP.get(), Relop.Equals, AuditScheduleType.TC_PREMIUMREPORT);

    // Keeps only audit information referenced by an Audit whose PolicyPeriod is still Draft.
    Table auditTable = query.subselect(AuditInformation.ID_PROP.get(), InOperation.CompareIn, Audit.AUDITINFORMATION_PROP.get(), new SubselectOption[0]);
    Table policyPeriodTable = auditTable.subselect(Audit.ID_PROP.get(), InOperation.CompareIn, PolicyPeriod.JOB_PROP.get(), new SubselectOption[0]);
    policyPeriodTable.compare(PolicyPeriod.STATUS_PROP.get(), Relop.Equals, PolicyPeriodStatus.TC_DRAFT);

    return ((IQuery)query).select().iterator();
  }

  protected Iterator findTargets(IQueryBuilder query) {
    // Passes no date, so the cut-off is today's trimmed date, as for a batch run without one.
    return findTargets(query, null);
  }
}
