package gw.api.archive;

import com.elnovio.pc.domain.archive.PCArchiveConfigUtil;

import entity.PolicyPeriod;

import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.lang.PublishInGosu;

import java.util.Date;

/**
 * Static helpers for archive checks. The class cannot be instantiated.
 */
@PublishInGosu
public class PCArchivingUtil {
  /**
   * Used to prevent class instantiation. All calls are static.
   */
  private PCArchivingUtil() {
  }

  /**
   * Check to see if archiving is enabled.
   *
   * @return <code>true</code> when archiving is enabled, <code>false</code>
   * otherwise
   */
  public static boolean isArchiveEnabled() {
    return PCArchiveConfigUtil.isArchiveEnabled();
  }

  /**
   * This method returns the latest date in the input array.  Null elements are ignored.
   * @param dates the dates to compare
   * @return Date the latest non-null date in the list.
   */
  static public Date getLatestDate(Date... dates) {
          // A null array, for example an explicit (Date[]) null, returns null instead of throwing.
          if (dates == null) {
                  return null;
          }
          Date maxDate = null;
      for(Date nextDate : dates){
              if (nextDate == null) {
                  // don't use this date in max computation.
                  continue;
              }
              // The strict comparison keeps the first of several equal dates. An empty or all-null
              // array returns null.
              if ((maxDate == null) || (maxDate.getTime() < nextDate.getTime())) {
                  maxDate = nextDate;
              }
      }
      return maxDate;
  }

  /**
   * Checks to see if there are any future terms that have been archived.  A
   * future term is a later term within the same policy as the one passed
   * in.  Note that the term passed in does not need to be a <em>current</em>
   * term.
   * @param policyPeriod original term
   * @return true, if there are such terms, otherwise false.
   */
  static public boolean hasFutureArchivedTerms(PolicyPeriod policyPeriod) {
    // When archiving is off, no query runs and the answer is always false.
    if (!PCArchiveConfigUtil.isArchiveEnabled()) {
      return false;
    }
    Integer originalTermNumber = policyPeriod.getTermNumber();
    // Without a term number there is nothing to compare later terms to.
    if (originalTermNumber == null) {
      return false;
    }
    Query<PolicyPeriod> futureArchivedTermsQuery =
      Queries.createQuery(PolicyPeriod.TYPE.get());
    futureArchivedTermsQuery.compare(
            PolicyPeriod.POLICY_PROP.get(),
            Relop.Equals,
            policyPeriod.getPolicy());
    futureArchivedTermsQuery.compare(
            PolicyPeriod.TERMNUMBER_PROP.get(),
            Relop.GreaterThan,
            originalTermNumber);
    // Any non-null archive state counts as archived.
    futureArchivedTermsQuery.compare(
            PolicyPeriod.ARCHIVESTATE_PROP.get(),
            Relop.NotEquals,
            null);
    return !futureArchivedTermsQuery.select().isEmpty();
  }
}
