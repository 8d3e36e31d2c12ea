/*
 * Declares configuration parameters as static typed key objects (integer, boolean, string, plus
 * one unit-of-distance key and one product-model-directory key). Each key is built with the shared
 * _allKeys map, its own name string and literal arguments, and some are finished by a chained
 * withDynamic, withRequired or nullOK call. Java runs these static initializers once, top to
 * bottom, when the class is first initialized, so the map declared first exists before any key
 * receives it. Two helpers turn package-private string keys into on/off answers by exact
 * comparison with fixed strings, a static block hands the two heat map keys to
 * HeatMapContentHandler, and getAllKeys returns the shared map.
 */
package gw.api.system;

import com.elnovio.heatmap.HeatMapContentHandler;

import gw.lang.PublishInGosu;
import gw.util.CiHashMap;

import java.util.Map;

/**
 * Every member is static, so callers never create an instance. The first call to a static method
 * or read of a field triggers class initialization, which builds every key and runs the static
 * block before that access completes. A call back into this class from inside that initialization,
 * such as from the HeatMapContentHandler call, sees only the fields declared above the point
 * reached so far.
 */
@PublishInGosu
public class PCConfigParameters {
  
  /**
   * Every key constructor below receives this same map, and getAllKeys hands it out. It must stay
   * declared above all keys: static initializers run in textual order, so if it were moved lower,
   * every constructor above it would receive null.
   */
  private static Map<String, ParameterKey> _allKeys = new CiHashMap<String, ParameterKey>();
  
  /**
   * The three clustering retry keys pass two trailing numbers after their default. The retry count
   * uses 0 as the first, and the two timing keys use 1, with Integer.MAX_VALUE as the second in
   * all three.
   */
  public static final IntegerParameterKey ClusteringProductModelUpdateMaxRetries =
      new IntegerParameterKey(_allKeys, "ClusteringProductModelUpdateMaxRetries", false, 25, 0, Integer.MAX_VALUE);
  public static final IntegerParameterKey ClusteringProductModelUpdateRetryTimeout =
      new IntegerParameterKey(_allKeys, "ClusteringProductModelUpdateRetryTimeout", false, 5000, 1, Integer.MAX_VALUE);
  public static final IntegerParameterKey ClusteringProductModelUpdateSleepTimeCeiling =
      new IntegerParameterKey(_allKeys, "ClusteringProductModelUpdateSleepTimeCeiling", false, 50000, 1, Integer.MAX_VALUE);
  
  /**
   * There is no public modifier, so code outside gw.api.system cannot read this key directly and
   * gets the answer through RIModuleOn instead.
   */
  static final StringParameterKey EnableReinsuranceModule =
      new StringParameterKey(_allKeys, "EnableReinsuranceModule", false, "false");
  /**
   * Returns true only when the configured value equals "2211" exactly, character for character.
   * With the default "false" the comparison fails, so the result is false unless configuration
   * supplies that exact string; "false", "true" or a padded "2211 " all yield false.
   */
  public static boolean RIModuleOn() {
    return EnableReinsuranceModule.getValue().equals("2211");
  }

  public static final BooleanParameterKey ReinsuranceCedeAgainstCharged =
      new BooleanParameterKey(_allKeys, "ReinsuranceCedeAgainstCharged", false, false);
  /**
   * The default 10000 is equal to the first trailing number 10000, so lowering the default alone
   * would put it below that number, unlike every other key here that passes trailing numbers.
   */
  public static final IntegerParameterKey ReinsuranceVersionListCacheSize =
      new IntegerParameterKey(_allKeys, "ReinsuranceVersionListCacheSize", false, 10000, 10000, null);


  /**
   * Package-private like EnableReinsuranceModule, so outside the package this value is only seen
   * through RatingModuleOn.
   */
  static final StringParameterKey EnableRatingModule =
      new StringParameterKey(_allKeys, "EnableRatingModule", false, "false");
  /**
   * Same exact-match rule as RIModuleOn, against "2810". The default "false" never matches, so the
   * answer stays false until configuration sets exactly that string.
   */
  public static boolean RatingModuleOn() {
    return EnableRatingModule.getValue().equals("2810");
  }
  
  public static final BooleanParameterKey RateTableCompactData =
      new BooleanParameterKey(_allKeys, "RateTableCompactData", false, true);  

  /**
   * These keys use the four-argument form with only a default and no trailing numbers, unlike the
   * policy-date keys just below.
   */
  public static final IntegerParameterKey MaxContactSearchResults =
      new IntegerParameterKey(_allKeys, "MaxContactSearchResults", false, 100);
  public static final IntegerParameterKey PolicySearchMaxResult =
      new IntegerParameterKey(_allKeys, "PolicySearchMaxResult", false, 300);
  /**
   * As with the reinsurance cache size, the default 1000 equals the first trailing number, and
   * null takes the place that other keys fill with Integer.MAX_VALUE.
   */
  public static final IntegerParameterKey MinimumPolicyCreationYear =
      new IntegerParameterKey(_allKeys, "MinimumPolicyCreationYear", false, 1000, 1000, null);
  public static final IntegerParameterKey MaximumPolicyCreationYearDelta =
      new IntegerParameterKey(_allKeys, "MaximumPolicyCreationYearDelta", false, 1, 0, null);
  /**
   * The field stores whatever withDynamic returns, and the field type is IntegerParameterKey, so
   * that call must hand back an IntegerParameterKey for this line to compile. The same holds for
   * every chained withDynamic, withRequired and nullOK in the class.
   */
  public static final IntegerParameterKey OpenPolicyThresholdDays =
      new IntegerParameterKey(_allKeys, "OpenPolicyThresholdDays", false, 1, 0, null).withDynamic();
  public static final IntegerParameterKey BoundPolicyThresholdDays =
      new IntegerParameterKey(_allKeys, "BoundPolicyThresholdDays", false, 14, 0, null).withDynamic();
  public static final IntegerParameterKey ClosedPolicyThresholdDays =
      new IntegerParameterKey(_allKeys, "ClosedPolicyThresholdDays", false, 14, 0, null).withDynamic();
  public static final IntegerParameterKey ArchivePolicyTermDays =
      new IntegerParameterKey(_allKeys, "ArchivePolicyTermDays", false, 366, 0, null);
  public static final IntegerParameterKey ArchiveDefaultRecheckDays =
      new IntegerParameterKey(_allKeys, "ArchiveDefaultRecheckDays", false, 30, 0, null);
  public static final IntegerParameterKey ArchiveRecentJobCompletionDays =
      new IntegerParameterKey(_allKeys, "ArchiveRecentJobCompletionDays", false, 90, 0, null);
  public static final IntegerParameterKey ArchiveDaysRetrievedBeforeArchive =
      new IntegerParameterKey(_allKeys, "ArchiveDaysRetrievedBeforeArchive", false, 90, 0, null);
  public static final BooleanParameterKey BillingSystemArchiveEnabled =
      new BooleanParameterKey(_allKeys, "BillingSystemArchiveEnabled", false, false);
  /**
   * This key passes null for both trailing numbers, where every neighbouring day-count key passes
   * 0 and null. The default -9999 therefore has no lower trailing number to be compared with.
   */
  public static final IntegerParameterKey BillingSystemArchivePolicyPeriodDays =
      new IntegerParameterKey(_allKeys, "BillingSystemArchivePolicyPeriodDays", false, -9999, null, null);
  public static final IntegerParameterKey KeepPurgedRootsForDays =
      new IntegerParameterKey(_allKeys, "KeepPurgedRootsForDays", false, 180, 0, null);  
  public static final BooleanParameterKey PruneAndPurgeJobsEnabled =
      new BooleanParameterKey(_allKeys, "PruneAndPurgeJobsEnabled", false, false);
  public static final BooleanParameterKey PurgeOrphanedPolicyPeriodsEnabled =
      new BooleanParameterKey(_allKeys, "PurgeOrphanedPolicyPeriodsEnabled", false, false);
  public static final IntegerParameterKey PruneVersionsDefaultRecheckDays =
      new IntegerParameterKey(_allKeys, "PruneVersionsDefaultRecheckDays", false, 30, 0, null);
  public static final IntegerParameterKey PruneVersionsPolicyTermDays =
      new IntegerParameterKey(_allKeys, "PruneVersionsPolicyTermDays", false, 30, 0, null);
  public static final BooleanParameterKey PruneVersionsPolicyTermDaysCheckDisabled =
      new BooleanParameterKey(_allKeys, "PruneVersionsPolicyTermDaysCheckDisabled", false, false);
  public static final IntegerParameterKey PruneVersionsRecentJobCompletionDays =
      new IntegerParameterKey(_allKeys, "PruneVersionsRecentJobCompletionDays", false, 210, 0, null);
  public static final IntegerParameterKey PurgeJobsDefaultRecheckDays =
      new IntegerParameterKey(_allKeys, "PurgeJobsDefaultRecheckDays", false, 30, 0, null);
  /**
   * Unlike the purge and prune keys around it, this constructor takes a seventh argument, false.
   * The same seven-argument integer form appears again only in the availability-cache, class-cache
   * and rate-routine keys near the end.
   */
  public static final IntegerParameterKey PurgeJobsPolicyTermDays =
      new IntegerParameterKey(_allKeys, "PurgeJobsPolicyTermDays", false, 30, 0, null, false);
  public static final BooleanParameterKey PurgeJobsPolicyTermDaysCheckDisabled =
      new BooleanParameterKey(_allKeys, "PurgeJobsPolicyTermDaysCheckDisabled", false, false);
  public static final IntegerParameterKey PurgeJobsRecentJobCompletionDays =
      new IntegerParameterKey(_allKeys, "PurgeJobsRecentJobCompletionDays", false, 210, 0, null);
  public static final BooleanParameterKey PurgeTemporaryPolicyPeriodsEnabled =
      new BooleanParameterKey(_allKeys, "PurgeTemporaryPolicyPeriodsEnabled", false, false);
  public static final IntegerParameterKey PurgeTemporaryPolicyPeriodsAfterDays =
      new IntegerParameterKey(_allKeys, "PurgeTemporaryPolicyPeriodsAfterDays", false, 14, 0, null);
  public static final IntegerParameterKey RatingWorksheetContainerAgeForPurging =
      new IntegerParameterKey(_allKeys, "RatingWorksheetContainerAgeForPurging", false, 90);
  public static final IntegerParameterKey PurgeRiskAssessmentTempStoreDays =
      new IntegerParameterKey(_allKeys, "PurgeRiskAssessmentTempStoreDays", false, 30);
  public static final BooleanParameterKey PurgeWorksheetsEnabled =
      new BooleanParameterKey(_allKeys, "PurgeWorksheetsEnabled", false, false);
  public static final BooleanParameterKey PurgeRateBookExportResultEnabled =
      new BooleanParameterKey(_allKeys, "PurgeRateBookExportResultEnabled", false, true);
  public static final IntegerParameterKey RateBookExportResultAgeForPurging =
      new IntegerParameterKey(_allKeys, "RateBookExportResultAgeForPurging", false, 60);  
  /**
   * This is the first key in the class built with true as the flag that follows the name; every
   * key above it passes false there.
   */
  public static final BooleanParameterKey RateBookPreloadEnabled =
      new BooleanParameterKey(_allKeys, "RateBookPreloadEnabled", true, true);

  public static final IntegerParameterKey RenewalProcessLeadTime =
      new IntegerParameterKey(_allKeys, "RenewalProcessLeadTime", false, 165);

  public static final IntegerParameterKey ActivityStatisticsWindowSize =
      new IntegerParameterKey(_allKeys, "ActivityStatisticsWindowSize", false, 0);
  public static final IntegerParameterKey SubmissionsStatisticsWindowSize =
      new IntegerParameterKey(_allKeys, "SubmissionsStatisticsWindowSize", false, 0);
  public static final IntegerParameterKey RenewalsStatisticsWindowSize =
      new IntegerParameterKey(_allKeys, "RenewalsStatisticsWindowSize", false, -1);

  public static final IntegerParameterKey TeamScreenTabVisibilityRowCountCutoff =
      new IntegerParameterKey(_allKeys, "TeamScreenTabVisibilityRowCountCutoff", false, 1);
  public static final IntegerParameterKey JobExpirationEffDateThreshold =
      new IntegerParameterKey(_allKeys, "JobExpirationEffDateThreshold", false, 7);
  public static final IntegerParameterKey JobExpirationCreateDateThreshold =
      new IntegerParameterKey(_allKeys, "JobExpirationCreateDateThreshold", false, -1);
  
  public static final BooleanParameterKey JobExpireCheckAudit =
      new BooleanParameterKey(_allKeys, "JobExpireCheckAudit", false, false);
  public static final BooleanParameterKey JobExpireCheckCancellation =
      new BooleanParameterKey(_allKeys, "JobExpireCheckCancellation", false, false);
  public static final BooleanParameterKey JobExpireCheckIssuance =
      new BooleanParameterKey(_allKeys, "JobExpireCheckIssuance", false, false);
  public static final BooleanParameterKey JobExpireCheckPolicyChange =
      new BooleanParameterKey(_allKeys, "JobExpireCheckPolicyChange", false, false);
  public static final BooleanParameterKey JobExpireCheckReinstatement =
      new BooleanParameterKey(_allKeys, "JobExpireCheckReinstatement", false, false);
  public static final BooleanParameterKey JobExpireCheckRenewal =
      new BooleanParameterKey(_allKeys, "JobExpireCheckRenewal", false, false);
  public static final BooleanParameterKey JobExpireCheckRewrite =
      new BooleanParameterKey(_allKeys, "JobExpireCheckRewrite", false, false);
  /**
   * Among the nine JobExpireCheck keys, this is the only one whose default is true. Each of the
   * others starts out false.
   */
  public static final BooleanParameterKey JobExpireCheckSubmission =
      new BooleanParameterKey(_allKeys, "JobExpireCheckSubmission", false, true);
  public static final BooleanParameterKey JobExpireCheckTestJob =
      new BooleanParameterKey(_allKeys, "JobExpireCheckTestJob", false, false);

  public static final BooleanParameterKey SideBySideQuoteBlockedByWarnings =
      new BooleanParameterKey(_allKeys, "SideBySideQuoteBlockedByWarnings", false, true);
  
  public static final IntegerParameterKey OtherWorkOrdersStatisticsWindowSize =
      new IntegerParameterKey(_allKeys, "OtherWorkOrdersStatisticsWindowSize", false, 0);

  /**
   * Each MaxQuotes key defaults to 3 and each MaxSideBySideQuotes key to 4, all with trailing 1
   * and null. A default changed below 1 would break the ordering the other keys keep.
   */
  public static final IntegerParameterKey RenewalMaxQuotes =
      new IntegerParameterKey(_allKeys, "RenewalMaxQuotes", false, 3, 1, null);
  public static final IntegerParameterKey RenewalMaxSideBySideQuotes =
      new IntegerParameterKey(_allKeys, "RenewalMaxSideBySideQuotes", false, 4, 1, null);
  public static final IntegerParameterKey RewriteMaxQuotes =
      new IntegerParameterKey(_allKeys, "RewriteMaxQuotes", false, 3, 1, null);
  public static final IntegerParameterKey RewriteMaxSideBySideQuotes =
      new IntegerParameterKey(_allKeys, "RewriteMaxSideBySideQuotes", false, 4, 1, null);
  public static final IntegerParameterKey SubmissionMaxQuotes =
      new IntegerParameterKey(_allKeys, "SubmissionMaxQuotes", false, 3, 1, null);
  public static final IntegerParameterKey SubmissionMaxSideBySideQuotes =
      new IntegerParameterKey(_allKeys, "SubmissionMaxSideBySideQuotes", false, 4, 1, null);
  public static final IntegerParameterKey PolicyChangeMaxQuotes =
      new IntegerParameterKey(_allKeys, "PolicyChangeMaxQuotes", false, 3, 1, null);
  public static final IntegerParameterKey AccountsWithdrawnAfterMonths =
          new IntegerParameterKey(_allKeys, "AccountsWithdrawnAfterMonths", false, 37, 1, null);
  public static final IntegerParameterKey PolicyChangeMaxSideBySideQuotes =
      new IntegerParameterKey(_allKeys, "PolicyChangeMaxSideBySideQuotes", false, 4, 1, null);
  public static final IntegerParameterKey MaxParallelQuotingThreads =
      new IntegerParameterKey(_allKeys, "MaxParallelQuotingThreads", false, 3, 1, null).withDynamic();      
  /**
   * These three keys are the only ones whose second trailing number is as small as 10. The default
   * 5 sits between 1 and 10, and any new default should keep to that span for the same reason as
   * elsewhere.
   */
  public static final IntegerParameterKey MaxRecentAccounts =
      new IntegerParameterKey(_allKeys, "MaxRecentAccounts", false, 5, 1, 10);
  public static final IntegerParameterKey MaxRecentPoliciesAndJobs =
      new IntegerParameterKey(_allKeys, "MaxRecentPoliciesAndJobs", false, 5, 1, 10);
  public static final IntegerParameterKey MaxRecentContacts =
      new IntegerParameterKey(_allKeys, "MaxRecentContacts", false, 5, 1, 10);
  public static final IntegerParameterKey MaxSubmissionsToCreate =
      new IntegerParameterKey(_allKeys, "MaxSubmissionsToCreate", false, 20);

  public static final StringParameterKey InitialSampleDataSet =
      new StringParameterKey(_allKeys, "InitialSampleDataSet", true, "");
  public static final IntegerParameterKey PatternCacheMaxDuration =
      new IntegerParameterKey(_allKeys, "PatternCacheMaxDuration", false, 86400);
  public static final IntegerParameterKey IntegrationCacheMaxDuration =
      new IntegerParameterKey(_allKeys, "IntegrationCacheMaxDuration", false, 86400);
  public static final StringParameterKey DefaultDiffDateFormat =
      new StringParameterKey(_allKeys, "DefaultDiffDateFormat", false, "short");
  /**
   * The radius key pairs with the unit key on the next line, and its default 1 equals its first
   * trailing number.
   */
  public static final IntegerParameterKey DefaultProximitySearchRadius =
      new IntegerParameterKey(_allKeys, "DefaultProximitySearchRadius", false, 1, 1, Integer.MAX_VALUE);
  /**
   * A key type of its own, taking a string default, "Mile", rather than an enum or number.
   */
  public static final UnitOfDistanceParameterKey DefaultProximitySearchUnitOfDistance =
      new UnitOfDistanceParameterKey(_allKeys, "DefaultProximitySearchUnitOfDistance", false, "Mile");
  public static final IntegerParameterKey RTMCacheMaxDuration =
      new IntegerParameterKey(_allKeys, "RTMCacheMaxDuration", false, 600);
  public static final IntegerParameterKey RIProgramCacheMaxDuration =
      new IntegerParameterKey(_allKeys, "RIProgramCacheMaxDuration", false, 600);
  public static final IntegerParameterKey KeepCompletedMessagesForDays =
      new IntegerParameterKey(_allKeys, "KeepCompletedMessagesForDays", false, 90);
  /**
   * This is the only key in the class finished with withRequired.
   */
  public static final IntegerParameterKey AvailabilityContextCacheSize =
      new IntegerParameterKey(_allKeys, "AvailabilityContextCacheSize", false, 1000).withRequired();
  /**
   * A directory-specific key type whose default argument is null.
   */
  public static final ProductModelDirectoryParameterKey ExternalProductModelDirectory =
      new ProductModelDirectoryParameterKey(_allKeys, "ExternalProductModelDirectory", false, null);
  public static final BooleanParameterKey StrictProductModelIdUniquenessChecking =
      new BooleanParameterKey(_allKeys, "StrictProductModelIdUniquenessChecking", false, true);
  /**
   * Uses the six-argument string form (default null, then null and false) and is finished with
   * nullOK, the same shape as the two heat map keys.
   */
  public static final StringParameterKey AllowSchedulesWithMultipleLinkedClauses =
      new StringParameterKey(_allKeys, "AllowSchedulesWithMultipleLinkedClauses", true, null, null, false).nullOK();
  /**
   * These three URL keys use the three-argument form with no default and chain nullOK. The
   * Spotlight URL keys further down use the same three-argument form without nullOK.
   */
  public static final StringParameterKey ClaimSystemURL =
      new StringParameterKey(_allKeys, "ClaimSystemURL", true).nullOK();
  public static final StringParameterKey BillingSystemURL =
      new StringParameterKey(_allKeys, "BillingSystemURL", true).nullOK();
  public static final StringParameterKey PaymentSystemURL =
      new StringParameterKey(_allKeys, "PaymentSystemURL", true).nullOK();
  /**
   * The integer counterpart of the URL keys above: no default argument, finished with nullOK.
   */
  public static final IntegerParameterKey BillingNumAccountWarningThreshold =
      new IntegerParameterKey(_allKeys, "BillingNumAccountWarningThreshold", true).nullOK();

  /**
   * The four search keys for index fast full scan, hash join and sort-merge join are plain
   * booleans. Only the job-search key defaults to false; the three policy-search keys default to
   * true.
   */
  public static final BooleanParameterKey DisableIndexFastFullScanForPolicySearch =
      new BooleanParameterKey(_allKeys, "DisableIndexFastFullScanForPolicySearch", false, true);
  public static final BooleanParameterKey DisableIndexFastFullScanForJobSearch =
      new BooleanParameterKey(_allKeys, "DisableIndexFastFullScanForJobSearch", false, false);
  public static final BooleanParameterKey DisableHashJoinPolicySearch =
      new BooleanParameterKey(_allKeys, "DisableHashJoinPolicySearch", false, true);
  public static final BooleanParameterKey DisableSortMergeJoinPolicySearch =
      new BooleanParameterKey(_allKeys, "DisableSortMergeJoinPolicySearch", false, true);

  public static final IntegerParameterKey SearchActivityThresholdDays =
      new IntegerParameterKey(_allKeys, "SearchActivityThresholdDays", false, 366, 0, null);

  /**
   * The two heat map keys must be declared before the static block that uses them.
   */
  public static final StringParameterKey HeatMapServiceTemplate =
      new StringParameterKey(_allKeys, "HeatMapServiceTemplate", false, null, null, false).nullOK();
  /**
   * Same shape as HeatMapServiceTemplate: default null, then null and false, with nullOK.
   */
  public static final StringParameterKey HeatMapCredential = new StringParameterKey(_allKeys, "HeatMapCredential", false, null, null, false).nullOK();
  static {
    // Passes the key objects themselves, not their current values, so HeatMapContentHandler
    // receives the same instances that the fields hold.
    HeatMapContentHandler.setConfigParameters(HeatMapServiceTemplate, HeatMapCredential);
  }

  public static final IntegerParameterKey RateTableManagementNormalizationRowThreshold =
      new IntegerParameterKey(_allKeys, "RateTableManagementNormalizationRowThreshold", false, 1000).withDynamic();
  public static final IntegerParameterKey RateTableManagementNormalizationRowLimit =
      new IntegerParameterKey(_allKeys, "RateTableManagementNormalizationRowLimit", false, 5000).withDynamic();
  /**
   * Three-argument integer form with no default, chained only with withDynamic. Unlike
   * BillingNumAccountWarningThreshold it is not finished with nullOK.
   */
  public static final IntegerParameterKey SmallRateTableRowLimit =
      new IntegerParameterKey(_allKeys, "SmallRateTableRowLimit", false).withDynamic();
  public static final IntegerParameterKey RateRoutineIndexingThreshold =
      new IntegerParameterKey(_allKeys, "RateRoutineIndexingThreshold", false, 150).withDynamic();
  /**
   * The four Spotlight URL keys take no default and are not finished with nullOK, in contrast to
   * the claim, billing and payment URL keys.
   */
  public static final StringParameterKey SpotlightLoginURL =
      new StringParameterKey(_allKeys, "SpotlightLoginURL", true);
  public static final StringParameterKey SpotlightRiskAssessmentServiceURL =
      new StringParameterKey(_allKeys, "SpotlightRiskAssessmentServiceURL", true);
  public static final StringParameterKey SpotlightInteractiveServiceURL =
      new StringParameterKey(_allKeys, "SpotlightInteractiveServiceURL", true);
  public static final StringParameterKey SpotlightThumbnailMapURL =
      new StringParameterKey(_allKeys, "SpotlightThumbnailMapURL", true);

  /**
   * The four risk assessment switches all pass true both as the flag after the name and as the
   * default.
   */
  public static final BooleanParameterKey RiskAssessmentIntegrationEnabled =
      new BooleanParameterKey(_allKeys, "RiskAssessmentIntegrationEnabled", true, true);
  public static final BooleanParameterKey RiskAssessmentThumbnailMapEnabled =
      new BooleanParameterKey(_allKeys, "RiskAssessmentThumbnailMapEnabled", true, true);
  public static final BooleanParameterKey SingleLocationRiskAssessmentEnabled =
      new BooleanParameterKey(_allKeys, "SingleLocationRiskAssessmentEnabled", true, true);
  public static final BooleanParameterKey MultipleLocationRiskAssessmentEnabled =
      new BooleanParameterKey(_allKeys, "MultipleLocationRiskAssessmentEnabled", true, true);

  /**
   * The HVQ keys and the search-result limit after them pass true as the flag after the name. Both
   * switches default to false.
   */
  public static final BooleanParameterKey HVQServer =
      new BooleanParameterKey(_allKeys, "HVQServer", true, false);
  public static final BooleanParameterKey HVQEnabled =
      new BooleanParameterKey(_allKeys, "HVQEnabled", true, false);
  public static final IntegerParameterKey MaxHVQSearchResults =
      new IntegerParameterKey(_allKeys, "MaxHVQSearchResults", true, 100);

  public static final BooleanParameterKey AsynchronousQuotingEnabled =
      new BooleanParameterKey(_allKeys, "AsynchronousQuotingEnabled", true, false);
  public static final BooleanParameterKey TwoStepQuotingEnabled =
      new BooleanParameterKey(_allKeys, "TwoStepQuotingEnabled", true, true);
  public static final BooleanParameterKey SideBySideTwoStepQuotingEnabled =
      new BooleanParameterKey(_allKeys, "SideBySideTwoStepQuotingEnabled", true, true);
  
  public static final BooleanParameterKey DocumentProductionIntegrationEnabled =
      new BooleanParameterKey(_allKeys, "DocumentProductionIntegrationEnabled", true, false);
  public static final StringParameterKey DocumentProductionBindingType =
      new StringParameterKey(_allKeys, "DocumentProductionBindingType", true, "");
  
  /**
   * This is the first boolean in the class chained with withDynamic, like the parallel rating
   * switch below.
   */
  public static final BooleanParameterKey ParallelizedProductModelSyncEnabled = 
      new BooleanParameterKey(_allKeys, "ParallelizedProductModelSyncEnabled", true, false).withDynamic();  
  /**
   * Trailing numbers 1 and 32767; the default 4 lies between them. MaxRatingThreadPoolSize below
   * uses 1 and null instead.
   */
  public static final IntegerParameterKey MaxProductModelSyncThreadPoolSize =
      new IntegerParameterKey(_allKeys, "MaxProductModelSyncThreadPoolSize", false, 4, 1, 32767).withDynamic();
  public static final IntegerParameterKey MinNumberOfCoverablesToParallelizeProductModelSync =
      new IntegerParameterKey(_allKeys, "MinNumberOfCoverablesToParallelizeProductModelSync", false, 25, 1, null).withDynamic();
  /**
   * Both per-coverable timeout keys take -1 as their first trailing number, lower than any other
   * key's. Their defaults are 250 and 20000.
   */
  public static final IntegerParameterKey ParallelProductModelSyncTimeoutPerCoverable =
      new IntegerParameterKey(_allKeys, "ParallelProductModelSyncTimeoutPerCoverable", false, 250, -1, null).withDynamic();
  public static final BooleanParameterKey ParallelizedRatingEnabled =
      new BooleanParameterKey(_allKeys, "ParallelizedRatingEnabled", true, false).withDynamic();
  public static final IntegerParameterKey MaxRatingThreadPoolSize =
      new IntegerParameterKey(_allKeys, "MaxRatingThreadPoolSize", false, 4, 1, null).withDynamic();
  public static final IntegerParameterKey ParallelRatingTimeoutPerCoverable =
      new IntegerParameterKey(_allKeys, "ParallelRatingTimeoutPerCoverable", false, 20000, -1, null).withDynamic();
  public static final BooleanParameterKey CoverableCacheEnabled =
      new BooleanParameterKey(_allKeys, "CoverableCacheEnabled", true, false);
  public static final BooleanParameterKey UsePolicyPeriodReferenceDateForOfferingAvailability =
      new BooleanParameterKey(_allKeys, "UsePolicyPeriodReferenceDateForOfferingAvailability", false, false);
  public static final BooleanParameterKey PreloadSystemTableToCacheForFasterSynchronization =
      new BooleanParameterKey(_allKeys, "PreloadSystemTableToCacheForFasterSynchronization", true, true);
  /**
   * Seven-argument form with trailing 1 and 10080 and a final false; the default 1440 lies between
   * the two numbers.
   */
  public static final IntegerParameterKey AvailabilityContextCacheEntryExpirationTime =
      new IntegerParameterKey(_allKeys, "AvailabilityContextCacheEntryExpirationTime", true, 1440, 1, 10080, false);

  public static final IntegerParameterKey CanceledActivityRetentionWindow =
      new IntegerParameterKey(_allKeys, "CanceledActivityRetentionWindow", false, 30, 0, null);

  public static final BooleanParameterKey EnableCPDTOParallelRating =
      new BooleanParameterKey(_allKeys, "EnableCPDTOParallelRating", false, false).withDynamic();
  
  public static final BooleanParameterKey EnableCustomBilling =
      new BooleanParameterKey(_allKeys, "EnableCustomBilling", false, false);

  /**
   * Default 10 within trailing 1 and 100, with the same closing false as the other seven-argument
   * integer keys.
   */
  public static final IntegerParameterKey ProductModelClassCacheConcurrencyLevel =
      new IntegerParameterKey(_allKeys, "ProductModelClassCacheConcurrencyLevel", true, 10, 1, 100, false);

  public static final BooleanParameterKey ExecuteRateRoutinesViaPrecompiledClass =
      new BooleanParameterKey(_allKeys, "ExecuteRateRoutinesViaPrecompiledClass", true, false).withDynamic();
  /**
   * Default 350 lies between 5 and 7000; like RateRoutineDefinitionStepsThreshold, it combines the
   * seven-argument form with withDynamic.
   */
  public static final IntegerParameterKey MaxRateRoutineCodeSize =
      new IntegerParameterKey(_allKeys, "MaxRateRoutineCodeSize", true, 350, 5, 7000, false).withDynamic();
  /**
   * A string key with a non-empty default, "SEQUENCE", chained with withDynamic.
   */
  public static final StringParameterKey RateRoutineCodegenStrategy = 
      new StringParameterKey(_allKeys, "RateRoutineCodegenStrategy", true, "SEQUENCE").withDynamic();
  public static final IntegerParameterKey RateRoutineDefinitionStepsThreshold =
      new IntegerParameterKey(_allKeys, "RateRoutineDefinitionStepsThreshold", true, 150, 10, 4000, false).withDynamic();
  
  public static final BooleanParameterKey AllowStartupInDevelopmentModeWithDomainGraphErrors =
      new BooleanParameterKey(_allKeys, "AllowStartupInDevelopmentModeWithDomainGraphErrors", false, false);
  
  /**
   * The cluster keys are written one per line but are built the same way as the multi-line
   * declarations above.
   */
  public static final BooleanParameterKey EnableClusterResolver = new BooleanParameterKey(_allKeys, "EnableClusterResolver", false, false).withDynamic();
  public static final BooleanParameterKey EnableFederatedData = new BooleanParameterKey(_allKeys, "EnableFederatedData", false, false).withDynamic();
  public static final StringParameterKey ClusterUrlTemplate = new StringParameterKey(_allKeys, "ClusterUrlTemplate", false, "").withDynamic();
  
  public static final BooleanParameterKey EnableRateRoutinesJar = new BooleanParameterKey(_allKeys, "EnableRateRoutinesJar", true, false).withDynamic();
  /**
   * The two jar file keys use the six-argument string form with default "", then null and false,
   * followed by withDynamic.
   */
  public static final StringParameterKey RateRoutinesJarFile = new StringParameterKey(_allKeys, "RateRoutinesJarFile", true, "", null, false).withDynamic();
  public static final StringParameterKey RateRoutinesUpdateJarFile = new StringParameterKey(_allKeys, "RateRoutinesUpdateJarFile", true, "", null, false).withDynamic();
  public static final BooleanParameterKey ParallelStreamsForRateRoutinesLoad = new BooleanParameterKey(_allKeys, "ParallelStreamsForRateRoutinesLoad", true, false).withDynamic();
  public static final BooleanParameterKey ParallelStreamsForRateTablesLoad = new BooleanParameterKey(_allKeys, "ParallelStreamsForRateTablesLoad", true, false).withDynamic();
  public static final BooleanParameterKey AsyncParameterSetPreload = new BooleanParameterKey(_allKeys, "AsyncParameterSetPreload", true, true).withDynamic();
  public static final BooleanParameterKey UpdateModifiedRateRoutinesInJar = new BooleanParameterKey(_allKeys, "UpdateModifiedRateRoutinesInJar", true, true).withDynamic();
  public static final BooleanParameterKey DeleteUndefinedRateRoutinesFromJar = new BooleanParameterKey(_allKeys, "DeleteUndefinedRateRoutinesFromJar", true, false).withDynamic();
  public static final BooleanParameterKey OverriddenTableArgsLabelSimple = new BooleanParameterKey(_allKeys, "OverriddenTableArgsLabelSimple", true, false).withDynamic();

  /**
   * Because of class initialization, a call from outside this class returns the map only after
   * every key and the static block above have been set up.
   */
  public static Map<String, ParameterKey> getAllKeys() {
    // Returns the field itself, not a copy, so every caller and every key constructor shares one
    // map instance.
    return _allKeys;
  }

}
