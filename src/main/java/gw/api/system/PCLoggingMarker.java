/*
 * Builds a tree of SLF4J markers for performance logging of quoting, binding, rating and
 * multicluster OAuth steps. Five private parent markers are created by name. Each public step
 * marker is created through markerWithParent, which attaches it as a reference of its parent, so
 * parent.contains(child) is true. Callers see only the public children and the three top-level job
 * request markers, so the parents are reachable only through those references. All markers are
 * built once, during class initialization, in declaration order.
 */
package gw.api.system;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/**
 * A hierarchical list of markers to mirror the hierarchy of perf logging entities
 */
public final class PCLoggingMarker {

  /**
   * Private, so the class serves only as a holder of constants.
   */
  private PCLoggingMarker() {
  }

  /**
   * The parents are declared before any child because child initializers name them directly and
   * Java forbids such forward references, so moving them down would not compile.
   */
  private static final Marker SUBMISSION
      = marker("Submission");
  private static final Marker QUOTE
      = marker("Quote");
  private static final Marker BIND
      = marker("Bind");
  private static final Marker RATE
      = marker("Rate");
  private static final Marker MULTICLUSTER
      = marker("Multicluster");

  /**
   * These are top-level markers with no parent, so no other marker here contains them.
   */
  public static final Marker JOB_REQUEST_QUOTE
      = marker("JobRequestQuote");
  public static final Marker JOB_REQUEST_POST_RATING_QUOTE
      = marker("JobRequestPostRatingQuote");

  /**
   * Every QUOTE_ marker below hangs off QUOTE. For example, QUOTE.contains(QUOTE_SYNC) is true
   * while QUOTE_SYNC.contains(QUOTE) is false, because references run from parent to child only.
   */
  public static final Marker QUOTE_SYNC
      = markerWithParent(QUOTE, "QuoteSync");
  public static final Marker QUOTE_VALIDATE
      = markerWithParent(QUOTE, "QuoteValidate");
  public static final Marker QUOTE_REMOVE_UNUSED_LOCATIONS
      = markerWithParent(QUOTE, "QuoteRemoveUnusedLocations");
  public static final Marker QUOTE_MERGE
      = markerWithParent(QUOTE, "QuoteMerge");
  public static final Marker QUOTE_SEGMENTATION
      = markerWithParent(QUOTE, "QuoteSegmentation");
  public static final Marker QUOTE_CHECK_UW_ISSUES
      = markerWithParent(QUOTE, "QuoteCheckUWIssues");
  public static final Marker QUOTE_PREPARE_ACCOUNT_SYNCABLES
      = markerWithParent(QUOTE, "QuotePrepareAccountSyncables");
  public static final Marker QUOTE_REMOVE_WORKSHEETS
      = markerWithParent(QUOTE, "QuoteRemoveWorksheets");
  public static final Marker QUOTE_RATE_PERIOD
      = markerWithParent(QUOTE, "QuoteRatePeriod");
  public static final Marker QUOTE_CALC_TRANSACTIONS
      = markerWithParent(QUOTE, "QuoteCalcTransactions");
  public static final Marker QUOTE_INFER_FORMS
      = markerWithParent(QUOTE, "QuoteInferForms");
  public static final Marker QUOTE_DENORM_FINANCIALS
      = markerWithParent(QUOTE, "QuoteDenormFinancials");
  public static final Marker QUOTE_FINISH
      = markerWithParent(QUOTE, "QuoteFinish");
  public static final Marker QUOTE_HANDLE_RESPONSE
      = markerWithParent(QUOTE, "QuoteHandleResponse");
  public static final Marker QUOTE_HANDLE_REINSURANCE
      = markerWithParent(QUOTE, "QuoteHandleReinsurance");
  public static final Marker QUOTE_SETPAYMENTINFO
      = markerWithParent(QUOTE, "QuoteSetPaymentInfo");
  public static final Marker QUOTE_POST_RATING_FINISH
      = markerWithParent(QUOTE, "QuotePostRatingFinish");
  public static final Marker QUOTE_POST_RATING_HANDLE_RESPONSE
      = markerWithParent(QUOTE, "QuotePostRatingHandleResponse");

  /**
   * These are the BIND children, and any configuration matching them by name must use the exact
   * strings passed here, such as BindCheckUwIssues.
   */
  public static final Marker BIND_CHECK_CAN_BIND
      = markerWithParent(BIND, "BindCheckCanBind");
  public static final Marker BIND_VALIDATE
      = markerWithParent(BIND, "BindValidate");
  public static final Marker BIND_CHECK_UW_ISSUES
      = markerWithParent(BIND, "BindCheckUwIssues");
  public static final Marker BIND_PREPARE_ACCOUNT_SYNCABLES
      = markerWithParent(BIND, "BindPrepareAccountSyncables");
  public static final Marker BIND_CHECK_CAN_FINISH
      = markerWithParent(BIND, "BindCheckCanFinish");
  public static final Marker BIND_START
      = markerWithParent(BIND, "BindStart");
  public static final Marker BIND_FINISH
      = markerWithParent(BIND, "BindFinish");
  public static final Marker BIND_INFER_FORMS
      = markerWithParent(BIND, "BindInferForms");
  public static final Marker BIND_FINISH_ISSUANCE
      = markerWithParent(BIND, "BindFinishIssuance");
  public static final Marker BIND_HOLD_ISSUANCE
      = markerWithParent(BIND, "BindHoldIssuance");
  public static final Marker BIND_DECLINE
      = markerWithParent(BIND, "BindDecline");

  /**
   * Although declared among the rate markers, this one has no parent, like the other job request
   * markers.
   */
  public static final Marker JOB_REQUEST_RATE
      = marker("JobRequestRate");

  public static final Marker RATE_PERIOD
      = markerWithParent(RATE, "RatePeriod");
  public static final Marker RATE_IN_PARALLEL
      = markerWithParent(RATE, "RateInParallel");
  public static final Marker RATE_CP_LOCATION
      = markerWithParent(RATE, "RateCPLocation");
  /**
   * The marker name drops the Rate prefix that the field name carries, so it is
   * GetCPBuildingRateBook.
   */
  public static final Marker RATE_GET_CP_BUILDING_RATE_BOOK
      = markerWithParent(RATE, "GetCPBuildingRateBook");
  public static final Marker RATE_CP_BUILDING
      = markerWithParent(RATE, "RateCPBuilding");
  public static final Marker RATE_LINE
      = markerWithParent(RATE, "RateLine");
  public static final Marker RATE_SLICES
      = markerWithParent(RATE, "RateSlices");
  public static final Marker RATE_MERGE
      = markerWithParent(RATE, "RateMerge");
  public static final Marker RATE_PRORATE
      = markerWithParent(RATE, "RateProrate");
  public static final Marker RATE_WINDOW
      = markerWithParent(RATE, "RateWindow");
  public static final Marker RATE_ATTACH_COSTS
      = markerWithParent(RATE, "RateAttachCosts");
  public static final Marker RATE_VALIDATE
      = markerWithParent(RATE, "RateValidate");
  public static final Marker RATE_CHECK_UW_ISSUES
      = markerWithParent(RATE, "RateCheckUWIssues");
  public static final Marker RATE_FINISH
      = markerWithParent(RATE, "RateFinish");
  public static final Marker RATE_HANDLE_RESPONSE
      = markerWithParent(RATE, "RateHandleResponse");

  /**
   * This call marker is named MulticlusterOauthClient without a Call suffix, while the session
   * marker below uses the MultiCluster casing.
   */
  public static final Marker MULTICLUSTER_OAUTH_CLIENT_CALL
      = markerWithParent(MULTICLUSTER, "MulticlusterOauthClient");
  public static final Marker MULTICLUSTER_OAUTH_CLIENT_CREATE
      = markerWithParent(MULTICLUSTER, "MulticlusterOauthClientCreate");
  public static final Marker MULTICLUSTER_OAUTH_CLIENT_DELETE
      = markerWithParent(MULTICLUSTER, "MulticlusterOauthClientDelete");
  public static final Marker MULTICLUSTER_OAUTH_CLIENT_GET
      = markerWithParent(MULTICLUSTER, "MulticlusterOauthClientGet");
  public static final Marker MULTICLUSTER_OAUTH_CLIENT_UPDATE
      = markerWithParent(MULTICLUSTER, "MulticlusterOauthClientUpdate");
  public static final Marker MULTICLUSTER_SESSION
      = markerWithParent(MULTICLUSTER, "MultiClusterSession");

  /**
   * With SLF4J's basic marker factory, repeated getMarker calls with one name return the same
   * instance, so any other lookup of that name sees this marker, references included.
   */
  private static Marker marker(String name) {
    return MarkerFactory.getMarker(name);
  }

  /**
   * Fetches the child, records it as a reference on the parent (which mutates the parent) and
   * returns the child, so the field holds the child while the parent gains it. It runs once per
   * child, since only the static initializers call it.
   */
  private static Marker markerWithParent(Marker parent, String name) {
    final Marker m = marker(name);
    parent.add(m);
    return m;
  }
}
