package gw.plugin.billing;

import java.util.Date;

/**
 * A transaction of the billing system, as the billing plugin reports it for a policy.
 */
public interface BillingTransaction {

  /**
   * @return the date the billing system recorded the transaction
   */
  Date getDateRecorded();
}
