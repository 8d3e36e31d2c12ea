package gw.plugin.rateflow;

import entity.ImpactTestingRateBook;
import entity.PolicyPeriod;

import java.util.List;

/**
 * Quotes the test periods of impact testing with alternate rate books.
 */
public interface IImpactTestingPlugin {
  /**
   * The rate books the next test quotes use instead of the ones in force; null for none.
   */
  void setAlternateRatebooks(List<ImpactTestingRateBook> ratebooks);

  /**
   * Quotes the test period; a quoted period has the status Quoted.
   */
  void requestTestQuote(PolicyPeriod testPeriod);

  /**
   * Whether the original period takes part in the test run.
   */
  boolean shouldIncludePeriod(PolicyPeriod originalPeriod);
}
