/*
 * Static registry through which code in this layer gets its finders, caches, purgers and startup
 * launchers, most of them held by one private DependenciesBase instance. Each getter and setter
 * pair passes the same class object to getDependency or setDependency, so a value stored by a
 * setter is read back by the getter that uses that class. The activity, document, messaging and
 * organization lookups go to PLDependencies instead, and their results are cast to the subtypes
 * declared here. The initializing flag and clear both act on the same shared instance.
 */
package com.elnovio.pc.system.dependency;

import com.elnovio.pc.domain.activity.ActivityPatternCache;
import com.elnovio.pc.domain.archive.Archiver;
import com.elnovio.pc.domain.bizrules.impl.UnmappedUWIssueBatchProcessStartupLauncher;
import com.elnovio.pc.domain.community.UWIssueTypeCache;
import com.elnovio.pc.domain.form.CustomFormInferenceCache;
import com.elnovio.pc.domain.form.FormPatternCache;
import com.elnovio.pc.domain.history.HistoryFinder;
import com.elnovio.pc.domain.job.FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher;
import com.elnovio.pc.domain.messaging.PCMessageHistoryFinder;
import com.elnovio.pc.domain.personaldata.purge.PersonalDataPurger;
import com.elnovio.pc.domain.product.VehicleClassCodeCache;
import com.elnovio.pc.domain.productmodel.ProductModel;
import com.elnovio.pc.domain.purge.Purger;
import com.elnovio.pc.domain.reinsurance.RIProgramCache;
import com.elnovio.pc.integration.config.IntegrationConfigurationProvider;
import com.elnovio.pc.system.integration.messaging.dispatch.PCMessagingHelper;
import com.elnovio.pc.system.locale.ProductModelDisplayKeys;
import com.elnovio.pc.system.lookuptables.AvailabilityLookupTableManager;
import com.elnovio.pc.system.security.UserProducerCodePermissionCache;
import com.elnovio.pc.system.statesets.StateSets;
import com.elnovio.pc.system.statistics.StatsCache;
import com.elnovio.pl.system.dependency.PLDependencies;

import gw.api.domain.account.AccountFinder;
import gw.api.domain.activity.ActivityFinder;
import gw.api.domain.community.PCGroupFinder;
import gw.api.domain.community.PCOrganizationFinder;
import gw.api.domain.document.DocumentFinder;
import gw.api.domain.form.FormPatternFinder;
import gw.api.domain.job.JobFinder;
import gw.api.domain.job.LetterFinder;
import gw.api.domain.job.NonRenewalExplanationPatternFinder;
import gw.api.domain.messaging.PCMessageFinder;
import gw.api.domain.note.NoteFinder;
import gw.api.domain.policy.PolicyFinder;
import gw.api.domain.policy.UWCompanyFinder;
import gw.api.domain.policyhold.PolicyHoldFinder;
import gw.api.domain.product.IndustryCodeFinder;
import gw.api.domain.product.ProducerCodeFinder;
import gw.api.domain.reinsurance.RIProgramFinder;
import gw.api.rating.cache.RateBookCache;
import gw.api.rating.cache.RateTableDefinitionCache;
import gw.pc.domain.productmodel.impl.upgrade.ProductModelUpgradeUtil;
import gw.pl.util.internal.AllDependenciesState;
import gw.pl.util.internal.DependenciesBase;

/**
 * Every member is static and routes through INSTANCE or PLDependencies, so callers use the class
 * itself and do not pass an object around.
 */
public class PCDependencies extends DependenciesBase {

  static {
    // Runs when the class is initialized. Because this block comes before the INSTANCE field, the
    // class is registered with AllDependenciesState before INSTANCE is constructed.
    AllDependenciesState.registryDependenciesClass(PCDependencies.class);
  }

  /**
   * The single object whose stored dependencies and initializing flag are read and written by
   * every method here, apart from those that delegate to PLDependencies.
   */
  private static final PCDependencies INSTANCE = new PCDependencies();

  /**
   * Reports the flag that startInitializing sets and stopInitializing clears. This reader is
   * public while both writers are protected, so only subclasses or code in this package can change
   * the flag.
   */
  static public boolean isInitializing() {
    return INSTANCE.getInitializing();
  }

  /**
   * Once set, the flag stays true until stopInitializing is called; no other method in this class
   * resets it.
   */
  protected static void startInitializing() {
    INSTANCE.setInitializing(true);
  }

  protected static void stopInitializing() {
    INSTANCE.setInitializing(false);
  }

  /**
   * This is the only synchronized method in the class, so concurrent clear calls run one at a time
   * on the class lock. The getters and setters take no lock.
   */
  public static synchronized void clear() {
    INSTANCE.clearDependencies();
  }

  // ******************** Dependencies ********************

  public static RIProgramFinder getRIProgramFinder() {
    // Looks up the entry stored under RIProgramFinder.class, the same key that setRIProgramFinder
    // writes. RIProgramCache further down uses its own key, so the two are held separately.
    return INSTANCE.getDependency(RIProgramFinder.class);
  }

  public static void setRIProgramFinder(RIProgramFinder riProgramFinder) {
    INSTANCE.setDependency(RIProgramFinder.class, riProgramFinder);
  }

  public static AccountFinder getAccountFinder() {
    return INSTANCE.getDependency(AccountFinder.class);
  }

  public static void setAccountFinder(AccountFinder accountFinder) {
    INSTANCE.setDependency(AccountFinder.class, accountFinder);
  }

  public static ActivityFinder getActivityFinder() {
    // This class has no setter for this finder. The value comes from PLDependencies and is
    // downcast, so a registered finder of another type throws ClassCastException, while a null is
    // passed through unchanged.
    return (ActivityFinder) PLDependencies.getActivityFinder();
  }

  public static Archiver getArchiver() {
    return INSTANCE.getDependency(Archiver.class);
  }

  public static void setArchiver(Archiver archiver) {
    INSTANCE.setDependency(Archiver.class, archiver);
  }

  public static Purger getPurger() {
    // The key is Purger.class. PersonalDataPurger below is stored under its own class, so the two
    // are set and read separately.
    return INSTANCE.getDependency(Purger.class);
  }

  public static void setPurger(Purger purger) {
    INSTANCE.setDependency(Purger.class, purger);
  }

  public static PersonalDataPurger getPersonalDataPurger() {
    return INSTANCE.getDependency(PersonalDataPurger.class);
  }

  public static void setPersonalDataPurger(PersonalDataPurger purger) {
    INSTANCE.setDependency(PersonalDataPurger.class, purger);
  }

  public static DocumentFinder getDocumentFinder() {
    // Follows the same pattern as getActivityFinder: it reads from PLDependencies, casts to
    // DocumentFinder, and has no setter here.
    return (DocumentFinder) PLDependencies.getDocumentFinder();
  }

  public static FormPatternFinder getFormPatternFinder() {
    return INSTANCE.getDependency(FormPatternFinder.class);
  }

  public static void setFormPatternFinder(FormPatternFinder formPatternFinder) {
    INSTANCE.setDependency(FormPatternFinder.class, formPatternFinder);
  }

  public static FormPatternCache getFormPatternCache() {
    return INSTANCE.getDependency(FormPatternCache.class);
  }

  public static void setFormPatternCache(FormPatternCache formPatternCache) {
    INSTANCE.setDependency(FormPatternCache.class, formPatternCache);
  }

  /**
   * The method is named for a cache, but both it and the getter below use
   * IntegrationConfigurationProvider.class as the key, so the pair agrees.
   */
  public static void setIntegrationConfigurationCache(IntegrationConfigurationProvider integrationConfigurationCache) {
    INSTANCE.setDependency(IntegrationConfigurationProvider.class, integrationConfigurationCache);
  }

  public static IntegrationConfigurationProvider getIntegrationConfigurationCache() {
    return INSTANCE.getDependency(IntegrationConfigurationProvider.class);
  }

  public static CustomFormInferenceCache getCustomFormInferenceCache() {
    // The key is CustomFormInferenceCache.class, which is separate from the FormPatternCache entry
    // above.
    return INSTANCE.getDependency(CustomFormInferenceCache.class);
  }

  public static void setCustomFormInferenceCache(CustomFormInferenceCache formCache) {
    INSTANCE.setDependency(CustomFormInferenceCache.class, formCache);
  }

  public static PolicyHoldFinder getPolicyHoldFinder() {
    return INSTANCE.getDependency(PolicyHoldFinder.class);
  }

  public static void setPolicyHoldFinder(PolicyHoldFinder policyHoldFinder) {
    INSTANCE.setDependency(PolicyHoldFinder.class, policyHoldFinder);
  }

  public static IndustryCodeFinder getIndustryCodeFinder() {
    return INSTANCE.getDependency(IndustryCodeFinder.class);
  }

  public static void setIndustryCodeFinder(IndustryCodeFinder industryCodeFinder) {
    INSTANCE.setDependency(IndustryCodeFinder.class, industryCodeFinder);
  }

  public static JobFinder getJobFinder() {
    return INSTANCE.getDependency(JobFinder.class);
  }

  public static void setJobFinder(JobFinder jobFinder) {
    INSTANCE.setDependency(JobFinder.class, jobFinder);
  }

  public static LetterFinder getLetterFinder() {
    return INSTANCE.getDependency(LetterFinder.class);
  }

  public static void setLetterFinder(LetterFinder letterFinder) {
    INSTANCE.setDependency(LetterFinder.class, letterFinder);
  }

  public static PCMessagingHelper getMessagingHelper() {
    // Downcasts the PL-level messaging helper, so a PCMessagingHelper must be registered in
    // PLDependencies for this call to succeed.
    return (PCMessagingHelper) PLDependencies.getMessagingHelper();
  }

  public static NoteFinder getNoteFinder() {
    return INSTANCE.getDependency(NoteFinder.class);
  }

  public static void setNoteFinder(NoteFinder noteFinder) {
    INSTANCE.setDependency(NoteFinder.class, noteFinder);
  }

  public static HistoryFinder getHistoryFinder() {
    return INSTANCE.getDependency(HistoryFinder.class);
  }

  public static void setHistoryFinder(HistoryFinder historyFinder) {
    INSTANCE.setDependency(HistoryFinder.class, historyFinder);
  }

  public static PCMessageFinder getPCMessageFinder() {
    return INSTANCE.getDependency(PCMessageFinder.class);
  }

  public static void setPCMessageFinder(PCMessageFinder messageFinder) {
    INSTANCE.setDependency(PCMessageFinder.class, messageFinder);
  }

  public static PCMessageHistoryFinder getMessageHistoryFinder() {
    return INSTANCE.getDependency(PCMessageHistoryFinder.class);
  }

  public static void setMessageHistoryFinder(PCMessageHistoryFinder messageHistoryFinder) {
    INSTANCE.setDependency(PCMessageHistoryFinder.class, messageHistoryFinder);
  }

  public static PCOrganizationFinder getOrganizationFinder() {
    // Reads from PLDependencies and casts to PCOrganizationFinder. A finder stored through the
    // setter below always passes this cast, because that setter accepts only a
    // PCOrganizationFinder.
    return (PCOrganizationFinder) PLDependencies.getOrganizationFinder();
  }

  public static void setOrganizationFinder(PCOrganizationFinder organizationFinder) {
    // Writes to PLDependencies instead of INSTANCE, so PL-level callers of
    // PLDependencies.getOrganizationFinder get the same finder that this class returns.
    PLDependencies.setOrganizationFinder(organizationFinder);
  }

  public static PolicyFinder getPolicyFinder() {
    return INSTANCE.getDependency(PolicyFinder.class);
  }

  public static void setPolicyFinder(PolicyFinder policyFinder) {
    INSTANCE.setDependency(PolicyFinder.class, policyFinder);
  }

  public static ProducerCodeFinder getProducerCodeFinder() {
    return INSTANCE.getDependency(ProducerCodeFinder.class);
  }

  public static void setProducerCodeFinder(ProducerCodeFinder producerCodeFinder) {
    INSTANCE.setDependency(ProducerCodeFinder.class, producerCodeFinder);
  }

  public static ProductModel getProductModel() {
    // The result is whatever is stored under ProductModel.class, which setProductModel writes.
    return INSTANCE.getDependency(ProductModel.class);
  }

  public static void setProductModel(ProductModel productModel) {
    INSTANCE.setDependency(ProductModel.class, productModel);
  }

  public static StateSets getStateSets() {
    return INSTANCE.getDependency(StateSets.class);
  }

  public static void setStateSets(StateSets stateSets) {
    INSTANCE.setDependency(StateSets.class, stateSets);
  }

  public static StatsCache getStatisticsCache() {
    // The method is named for statistics, but the key and return type are StatsCache.
    return INSTANCE.getDependency(StatsCache.class);
  }

  public static void setStatisticsCache(StatsCache statisticsCache) {
    INSTANCE.setDependency(StatsCache.class, statisticsCache);
  }

  public static UWCompanyFinder getUWCompanyFinder() {
    return INSTANCE.getDependency(UWCompanyFinder.class);
  }

  public static void setUWCompanyFinder(UWCompanyFinder uwCompanyFinder) {
    INSTANCE.setDependency(UWCompanyFinder.class, uwCompanyFinder);
  }

  public static VehicleClassCodeCache getVehicleClassCodeCache() {
    return INSTANCE.getDependency(VehicleClassCodeCache.class);
  }

  public static void setVehicleClassCodeCache(VehicleClassCodeCache vehicleClassCodeCache) {
    INSTANCE.setDependency(VehicleClassCodeCache.class, vehicleClassCodeCache);
  }

  public static NonRenewalExplanationPatternFinder getNonRenewalExplanationPatternFinder() {
    // The getter and setter both key on NonRenewalExplanationPatternFinder.class, while the
    // parameter name is shorter.
    return INSTANCE.getDependency(NonRenewalExplanationPatternFinder.class);
  }

  public static void setNonRenewalExplanationPatternFinder(NonRenewalExplanationPatternFinder nonRenewalFinder) {
    INSTANCE.setDependency(NonRenewalExplanationPatternFinder.class, nonRenewalFinder);
  }

  public static UserProducerCodePermissionCache getUserProducerCodePermissionCache() {
    // The key is UserProducerCodePermissionCache.class, which is distinct from the
    // ProducerCodeFinder entry above.
    return INSTANCE.getDependency(UserProducerCodePermissionCache.class);
  }

  public static void setUserProducerCodePermissionCache(UserProducerCodePermissionCache userProducerCodeCache) {
    INSTANCE.setDependency(UserProducerCodePermissionCache.class, userProducerCodeCache);
  }

  public static ActivityPatternCache getActivityPatternCache() {
    return INSTANCE.getDependency(ActivityPatternCache.class);
  }

  public static void setActivityPatternCache(ActivityPatternCache activityPatternCache) {
    INSTANCE.setDependency(ActivityPatternCache.class, activityPatternCache);
  }

  public static UWIssueTypeCache getUWIssueTypeCache() {
    return INSTANCE.getDependency(UWIssueTypeCache.class);
  }

  public static void setUWIssueTypeCache(UWIssueTypeCache uwIssueTypeCache) {
    INSTANCE.setDependency(UWIssueTypeCache.class, uwIssueTypeCache);
  }

  public static AvailabilityLookupTableManager getAvailabilityLookupTableManager() {
    // The value is stored under AvailabilityLookupTableManager.class, the same key the setter
    // below writes.
    return INSTANCE.getDependency(AvailabilityLookupTableManager.class);
  }

  public static void setAvailabilityLookupTableManager(AvailabilityLookupTableManager lookupTableManager) {
    INSTANCE.setDependency(AvailabilityLookupTableManager.class, lookupTableManager);
  }

  public static ProductModelDisplayKeys getProductModelDisplayKeys() {
    return INSTANCE.getDependency(ProductModelDisplayKeys.class);
  }

  public static void setProductModelDisplayKeys(ProductModelDisplayKeys productModelDisplayKeys) {
    INSTANCE.setDependency(ProductModelDisplayKeys.class, productModelDisplayKeys);
  }

  public static PCGroupFinder getPCGroupFinder() {
    // The key is PCGroupFinder.class. The organization finder above is not kept in INSTANCE, but
    // this group finder is.
    return INSTANCE.getDependency(PCGroupFinder.class);
  }

  public static void setPCGroupFinder(PCGroupFinder pcGroupFinder) {
    INSTANCE.setDependency(PCGroupFinder.class, pcGroupFinder);
  }

  public static RateTableDefinitionCache getRateTableDefinitionCache() {
    // The rating caches use separate keys, RateTableDefinitionCache.class here and
    // RateBookCache.class below, so each must be set on its own.
    return INSTANCE.getDependency(RateTableDefinitionCache.class);
  }

  public static void setRateTableDefinitionCache(RateTableDefinitionCache rateTableDefinitionCache) {
    INSTANCE.setDependency(RateTableDefinitionCache.class, rateTableDefinitionCache);
  }

  public static RateBookCache getRateBookCache() {
    return INSTANCE.getDependency(RateBookCache.class);
  }

  public static void setRateBookCache(RateBookCache rateBookCache) {
    INSTANCE.setDependency(RateBookCache.class, rateBookCache);
  }

  public static RIProgramCache getRIProgramCache() {
    // The key is RIProgramCache.class, which is independent of the RIProgramFinder entry at the
    // top of the class.
    return INSTANCE.getDependency(RIProgramCache.class);
  }

  public static void setRIProgramCache(RIProgramCache riProgramCache) {
    INSTANCE.setDependency(RIProgramCache.class, riProgramCache);
  }

  public static UnmappedUWIssueBatchProcessStartupLauncher getUWRulesForUWIssueTypes() {
    // The method names mention UW rules, but the stored value and its key are both
    // UnmappedUWIssueBatchProcessStartupLauncher.
    return INSTANCE.getDependency(UnmappedUWIssueBatchProcessStartupLauncher.class);
  }

  public static void setUWRulesForUWIssueTypes(UnmappedUWIssueBatchProcessStartupLauncher launcher) {
    // This is a single setDependency call split over several lines, keyed the same as the getter
    // above.
    INSTANCE.setDependency(
    UnmappedUWIssueBatchProcessStartupLauncher.class,
    launcher);
  }

  public static ProductModelUpgradeUtil getProductModelUpgradeUtil() {
    // The key is ProductModelUpgradeUtil.class, which is separate from the ProductModel entry.
    return INSTANCE.getDependency(ProductModelUpgradeUtil.class);
  }

  public static void setProductModelUpgradeUtil(ProductModelUpgradeUtil productModelUpgradeUtil) {
    INSTANCE.setDependency(ProductModelUpgradeUtil.class, productModelUpgradeUtil);
  }

  public static FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher getFixJobGroupOnMovedPoliciesBatchProcessLauncher() {
    // The getter name leaves out "Startup", but the key is the full
    // FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher class, which matches the setter.
    return INSTANCE.getDependency(FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher.class);
  }

  public static void setFixJobGroupOnMovedPoliciesBatchProcessLauncher(FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher launcher) {
    // Writes under the same launcher class key that the getter above reads.
    INSTANCE.setDependency(
      FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher.class,
      launcher);
  }

}
