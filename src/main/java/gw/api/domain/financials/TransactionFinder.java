package gw.api.domain.financials;

import entity.PolicyPeriod;
import entity.Transaction;

import gw.lang.reflect.gs.IGosuClassObject;
import gw.plugin.gosu.PCExtensionInterfacesEnhancement;

import java.util.Date;
import java.util.List;

import manifold.internal.runtime.Bootstrap;

public interface TransactionFinder extends IGosuClassObject {
  /**
   * Created once, when the interface is initialized. If the factory fails, initialization throws
   * ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
   */
  static public TransactionFinder instance = TransactionFinder.begin$instance();

  static TransactionFinder begin$instance() {
    // The runtime is bootstrapped before the factory lookup so the Gosu extension is reachable
    // when newInstance runs.
    Bootstrap.init();
    return PCExtensionInterfacesEnhancement.getTransactionFinderFactory().newInstance();
  }

  /**
   * Find posted non-audit transactions for the given period.
   *
   * @param period: PolicyPeriod
   * @return List of Transaction objects
   */
  public List<Transaction> findPostedNonAuditTransactions(PolicyPeriod period);

  /**
   * Find posted premium report transactions for the given period and date range.
   *
   * @param period: PolicyPeriod
   * @param effectiveDate: Effective Date
   * @param expirationDate: Expiration Date
   * @return List of Transaction objects
   */
  public List<Transaction> findPostedPremiumReportTransactions(PolicyPeriod period, Date effectiveDate, Date expirationDate);

  /**
   * Find all Posted transactions for the given period.
   *
   * @param period: PolicyPeriod
   * @return List of Transaction objects
   */
  public List<Transaction> findPostedTransactions(PolicyPeriod period);

  /**
   * Find previously posted transactions for the given period.
   *
   * @param period: PolicyPeriod
   * @return List of Transaction objects
   */
  public List<Transaction> findPreviouslyPostedTransactions(PolicyPeriod period);
}
