/*
 * Defines worksheet location keys as public constants. The nine async quote validation keys are
 * also collected into one array so they can be handled as a set. getAllKeys returns a fresh array
 * built from the values of the inherited staticKeys.
 */
package com.elnovio.pc.web.navigation;

import com.elnovio.pl.web.navigation.LocationKey;
import com.elnovio.pl.web.navigation.LocationKeys;

import java.util.Collection;

public class PCLocationKeys extends LocationKeys{

  /**
   * These two activity worksheet keys are not part of ASYNC_QUOTE_VALIDATION_WORKSHEET_KEYS.
   */
  public static final LocationKey NEW_ACTIVITY_WORKSHEET = new WorksheetLocationKey("NewActivityWorksheet");
  public static final LocationKey ACTIVITY_DETAIL_WORKSHEET = new WorksheetLocationKey("ActivityDetailWorksheet");

  public static final LocationKey ASYNC_QUOTE_VALIDATION_AUDIT_WORKSHEET=
    new WorksheetLocationKey("AsyncQuoteValidationAuditWorksheet");
  public static final LocationKey ASYNC_QUOTE_VALIDATION_CANCELLATION_WORKSHEET=
    new WorksheetLocationKey("AsyncQuoteValidationCancellationWorksheet");
  public static final LocationKey ASYNC_QUOTE_VALIDATION_ISSUANCE_WORKSHEET=
    new WorksheetLocationKey("AsyncQuoteValidationIssuanceWorksheet");
  public static final LocationKey ASYNC_QUOTE_VALIDATION_POLICY_CHANGE_WORKSHEET=
    new WorksheetLocationKey("AsyncQuoteValidationPolicyChangeWorksheet");
  public static final LocationKey ASYNC_QUOTE_VALIDATION_REINSTATEMENT_WORKSHEET=
    new WorksheetLocationKey("AsyncQuoteValidationReinstatementWorksheet");
  public static final LocationKey ASYNC_QUOTE_VALIDATION_RENEWAL_WORKSHEET=
    new WorksheetLocationKey("AsyncQuoteValidationRenewalWorksheet");
  public static final LocationKey ASYNC_QUOTE_VALIDATION_REWRITE_NEW_ACCOUNT_WORKSHEET=
    new WorksheetLocationKey("AsyncQuoteValidationRewriteNewAccountWorksheet");
  public static final LocationKey ASYNC_QUOTE_VALIDATION_REWRITE_WORKSHEET=
    new WorksheetLocationKey("AsyncQuoteValidationRewriteWorksheet");
  public static final LocationKey ASYNC_QUOTE_VALIDATION_SUBMISSION_WORKSHEET=
    new WorksheetLocationKey("AsyncQuoteValidationSubmissionWorksheet");

  /**
   * This array must stay below the constants it lists, because Java rejects a simple-name forward
   * reference in a static field initializer. Each run of getAllKeys builds a new array.
   */
  public static final LocationKey[] ASYNC_QUOTE_VALIDATION_WORKSHEET_KEYS = {
    ASYNC_QUOTE_VALIDATION_AUDIT_WORKSHEET,
    ASYNC_QUOTE_VALIDATION_CANCELLATION_WORKSHEET,
    ASYNC_QUOTE_VALIDATION_ISSUANCE_WORKSHEET,
    ASYNC_QUOTE_VALIDATION_POLICY_CHANGE_WORKSHEET,
    ASYNC_QUOTE_VALIDATION_REINSTATEMENT_WORKSHEET,
    ASYNC_QUOTE_VALIDATION_RENEWAL_WORKSHEET,
    ASYNC_QUOTE_VALIDATION_REWRITE_NEW_ACCOUNT_WORKSHEET,
    ASYNC_QUOTE_VALIDATION_REWRITE_WORKSHEET,
    ASYNC_QUOTE_VALIDATION_SUBMISSION_WORKSHEET
  };

  /**
   * The array is sized to the collection, so toArray fills it in place. Its order follows the
   * iteration order of that collection, and changing the returned array leaves staticKeys
   * unchanged.
   */
  public static LocationKey[] getAllKeys() {
    Collection<LocationKey> keys = staticKeys.values();
    return keys.toArray(new LocationKey[keys.size()]);
  }
}
