/*
 * Each public find goes through find, which reads every Transaction row and keeps the posted ones
 * in the same term as the period. A transaction is in the same term when its branch has the same
 * policy object and an equal period ID; the method's own predicate is then applied. isAudit
 * decides audit status from the job subtype of the transaction's branch, and FACTORY hands out a
 * new finder on each request.
 */
package gw.api.domain.financials.impl;

import entity.PolicyPeriod;
import entity.Transaction;

import gw.api.database.Query;
import gw.api.domain.financials.TransactionFinder;
import gw.api.domain.financials.TransactionFinderFactory;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import typekey.Job;

/**
 * The product's default transaction finder: the posted transactions of the branches of a period's
 * term (the periods of the same policy with the same period ID). Premium reports are the
 * transactions of audit jobs.
 */
public class PostedTransactionFinder implements TransactionFinder {

  /**
   * newInstance returns a fresh finder each time; the finder keeps no fields, so any instance
   * gives the same answers.
   */
  public static final TransactionFinderFactory FACTORY = new TransactionFinderFactory() {
    @Override
    public TransactionFinder newInstance() {
      return new PostedTransactionFinder();
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  };

  @Override
  public List<Transaction> findPostedNonAuditTransactions(PolicyPeriod period) {
    return find(period, t -> !isAudit(t.getBranch()));
  }

  @Override
  public List<Transaction> findPostedPremiumReportTransactions(PolicyPeriod period, Date effectiveDate, Date expirationDate) {
    // Both ends of the window are inclusive: a transaction whose effective date equals
    // effectiveDate passes because before is false, and one whose expiration date equals
    // expirationDate passes because after is false.
    return find(period, t -> isAudit(t.getBranch())
        && !t.getEffDate().before(effectiveDate) && !t.getExpDate().after(expirationDate));
  }

  @Override
  public List<Transaction> findPostedTransactions(PolicyPeriod period) {
    return find(period, t -> true);
  }

  @Override
  public List<Transaction> findPreviouslyPostedTransactions(PolicyPeriod period) {
    // Compares by reference, so it keeps transactions on the term's other branch objects and drops
    // those on this period object.
    return find(period, t -> t.getBranch() != period);
  }

  private List<Transaction> find(PolicyPeriod period, Predicate<Transaction> filter) {
    List<Transaction> found = new ArrayList<>();
    // All transactions are loaded and then filtered in memory, so the cost grows with every
    // transaction stored, not only those of the term.
    for (Object row : Query.make(Transaction.TYPE.get()).select()) {
      Transaction transaction = (Transaction) row;
      PolicyPeriod branch = transaction.getBranch();
      // A transaction with no posted date is never kept. The policy is compared by reference, and
      // period IDs with Objects.equals, so two null IDs count as equal.
      if (transaction.getPostedDate() != null && branch.getPolicy() == period.getPolicy()
          && Objects.equals(branch.getPeriodId(), period.getPeriodId()) && filter.test(transaction)) {
        found.add(transaction);
      }
    }
    return found;
  }

  private static boolean isAudit(PolicyPeriod branch) {
    // A branch with no job counts as non-audit, so its transactions go to
    // findPostedNonAuditTransactions.
    return branch.getJob() != null && branch.getJob().getSubtype() == Job.TC_AUDIT;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
