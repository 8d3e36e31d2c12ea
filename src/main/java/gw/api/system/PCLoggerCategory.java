/*
 * Declares the PolicyCenter-specific loggers as static constants, each built by the inherited
 * createLogger either under a parent category inherited from PLLoggerCategory (PLUGIN, API,
 * CONFIG, APPLICATION, UI, WORK_QUEUE, ARCHIVING, SERVER and others) or from a bare name. The
 * loggers come into existence when the class is initialized. The superclass is initialized first,
 * so its parent categories already exist, and then these fields run in declaration order. Calling
 * load() triggers that initialization without touching any field. Some names come from
 * ClassUtils.getShortClassName, so renaming the referenced class renames the logger.
 */
package gw.api.system;

import com.elnovio.pc.domain.job.TeamScreensProcess;
import com.elnovio.pc.system.statistics.StatsCache;
import com.elnovio.pc.web.job.wizard.JobWizard;

import gw.api.web.job.JobWizardHelper;
import gw.plugin.billing.IBillingSummaryPlugin;
import gw.plugin.etlprodmodloader.IETLProductModelLoaderPlugin;
import gw.plugin.jobnumbergen.IJobNumberGenPlugin;
import gw.plugin.policynumgen.IPolicyNumGenPlugin;
import gw.plugin.reinsurance.IReinsuranceCedingPlugin;
import gw.plugin.reinsurance.IReinsurancePlugin;

import org.apache.commons.lang.ClassUtils;
import org.slf4j.Logger;

/**
 * Product level Logging categories.
 */
public class PCLoggerCategory extends PLLoggerCategory {

  /**
   * The empty body is enough, because invoking a static method forces class initialization, which
   * creates every logger below before the call returns.
   */
  public static void load() {
    /* Ensure Class Load */
  }

  //Custom loggers for PolicyCenter Only

  // Plugins
  public static final Logger BILLING_SUMMARY_PLUGIN = createLogger(PLUGIN, ClassUtils.getShortClassName(IBillingSummaryPlugin.class));
  /**
   * getShortClassName drops the package, so this child is named IETLProductModelLoaderPlugin, and
   * the other interface-based plugin loggers here are named the same way.
   */
  public static final Logger ETL_PRODMODLOADER_PLUGIN = createLogger(PLUGIN, ClassUtils.getShortClassName(IETLProductModelLoaderPlugin.class));
  /**
   * Unlike its neighbours, this call passes no parent category, only the name BillingIntegration.
   */
  public static final Logger BILLING_SYSTEM_PLUGIN = createLogger("BillingIntegration");
  public static final Logger JOB_NUMBER_GEN_PLUGIN = createLogger(PLUGIN, ClassUtils.getShortClassName(IJobNumberGenPlugin.class));
  public static final Logger POLICY_NUM_GEN_PLUGIN = createLogger(PLUGIN, ClassUtils.getShortClassName(IPolicyNumGenPlugin.class));
  public static final Logger REINSURANCE_PLUGIN = createLogger(PLUGIN, ClassUtils.getShortClassName(IReinsurancePlugin.class));
  public static final Logger REINSURANCE_CEDING_PLUGIN = createLogger(PLUGIN, ClassUtils.getShortClassName(IReinsuranceCedingPlugin.class));
  public static final Logger SOLR_INDEXING = createLogger(PLUGIN, "SolrIndexing");
  public static final Logger RISK_ASSESSMENT_PLUGIN = createLogger(PLUGIN, "RiskAssessment");
  public static final Logger RESOLVER_PLUGIN = createLogger(PLUGIN, "ResolverService");
  public static final Logger FEDERATED_DATA_PLUGIN = createLogger(PLUGIN, "FederatedData");
  /**
   * The child is named OAuth under the plugin category, not after the field name.
   */
  public static final Logger MULTI_CLUSTER_AUTHORIZATION = createLogger(PLUGIN, "OAuth");

  // API
  public static final Logger REINSURANCE_API = createLogger(API, "Reinsurance");
  public static final Logger CLAIMINTEGRATION_API = createLogger(API, "ClaimIntegration");

  // Configuration
  public static final Logger PRODUCT_MODEL = createLogger(CONFIG, "ProductModel");

  // Server
  public static final Logger STATISTICS_BATCH_PROCESS = createLogger(SERVER_BATCHPROCESS, ClassUtils.getShortClassName(TeamScreensProcess.class));

  /**
   * Although grouped with the server loggers, this one is parented to APPLICATION, with a name
   * taken from StatsCache.
   */
  public static final Logger TEAM_STATISTICS = createLogger(APPLICATION, ClassUtils.getShortClassName(StatsCache.class));

  // UI
  public static final Logger JOB_WIZARD = createLogger(UI, ClassUtils.getShortClassName(JobWizard.class));

  public static final Logger JOB_WIZARD_HELPER = createLogger(UI, ClassUtils.getShortClassName(JobWizardHelper.class));

  // Application
  public static final Logger JOB_PROCESS = createLogger(APPLICATION, "JobProcess");

  public static final Logger FINANCIALS = createLogger(APPLICATION, "Financials");

  public static final Logger FORMS = createLogger(APPLICATION, "Forms");

  public static final Logger POLICY_HOLDS = createLogger(APPLICATION, "PolicyHolds");

  /**
   * Listed among the application loggers, yet parented to SERVER.
   */
  public static final Logger SAMPLE_DATA = createLogger(SERVER, "SampleData");

  public static final Logger LOCATIONS = createLogger(APPLICATION, "Locations");

  public static final Logger SEARCH = createLogger(APPLICATION, "Search");

  // Config
  /* Differentiation Logger */
  public static final Logger DIFF = createLogger(CONFIG, "Diff");
  /* Detailed Matching Logger */
  public static final Logger MATCH = createLogger(CONFIG, "Match");
  /*Side-by-Side Logger */
  public static final Logger SXS = createLogger(CONFIG, "Side-by-Side");

  // API
  public static final Logger ACCOUNT_API = createLogger(API, "AccountAPI");
  public static final Logger CONTACT_API = createLogger(API, "ContactAPI");
  /**
   * This is a single-argument call with no parent category, unlike the other API loggers around
   * it.
   */
  public static final Logger CONTACT_SYSTEM = createLogger("ContactSystem");
  public static final Logger ADDRESS_API = createLogger(API, "AddressAPI");
  public static final Logger CANCELLATION_API = createLogger(API, "CancellationAPI");

  // Archiving Logger
  public static final Logger ARCHIVE_PERIOD_DETAIL = createLogger(ARCHIVING, "ArchivePeriodDetail");
  public static final Logger PURGE_PERIOD_DETAIL = createLogger(ARCHIVING, "PurgePeriodDetail");
  public static final Logger PURGE_BATCH_PROCESS = createLogger(ARCHIVING, "PurgeBatchProcess");

  // Product Specific Logging Categories
  // Separately creates a logger under existing parent Category
  public static final Logger MVR = createLogger(APPLICATION, "MVR");

  public static final Logger BILLING = createLogger(APPLICATION, "Billing");

  /**
   * RATING must stay declared above the four loggers that follow, because their initializers refer
   * to it by simple name and Java rejects such forward references in static initializers.
   */
  public static final Logger RATING = createLogger(APPLICATION, "Rating");
  public static final Logger RATEFLOW = createLogger(RATING, "Rateflow");
  public static final Logger RTM = createLogger(RATING, "RateTableManagement");
  public static final Logger EXPORT = createLogger(RATING, "Export");
  public static final Logger PARALLELIZATION = createLogger(RATING, "Parallelization");

  public static final Logger QUOTING = createLogger(APPLICATION, "Quoting");

  public static final Logger COVERABLE_CACHE = createLogger(APPLICATION, "CoverableCache");

  // Nested Category to the existing WORK_QUEUE category
  public static final Logger MVR_WORKFLOW = createLogger(WORK_QUEUE, "Workflow");
  /**
   * Shares the child name RiskAssessment with RISK_ASSESSMENT_PLUGIN, and the two calls differ
   * only in parent: WORK_QUEUE here, PLUGIN there.
   */
  public static final Logger RISK_ASSESSMENT = createLogger(WORK_QUEUE, "RiskAssessment");
  public static final Logger ASYNC_QUOTING = createLogger(WORK_QUEUE, "AsyncQuoting");
  public static final Logger ASYNC_RATING = createLogger(WORK_QUEUE, "AsyncRating");
  public static final Logger APPLY_PENDING_ACCOUNT_DATA_UPDATES = createLogger(WORK_QUEUE, "ApplyPendingAccountDataUpdates");

  /**
   * This logger and the three builder, messaging and transfer loggers below take a bare name with
   * no parent category.
   */
  public static final Logger MULTI_CLUSTER_ACTION = createLogger("MultiClusterAction");


  public static final Logger BUILDER = createLogger("Builder");
  public static final Logger PERF_MESSAGING = createLogger("PerfMessaging");
  public static final Logger ACCOUNT_TRANSFER = createLogger("AccountTransfer");

  /**
   * Always returns null, so a caller must check the result before logging through it.
   */
  public static Logger getContextualLogger() {
    return null; // no-op
  }

  /**
   * This field and the three after it are not final, so code elsewhere may reassign them after
   * class initialization.
   */
  public static Logger LOOKUPS = createLogger("Lookups");

  public static Logger UWRULES = createLogger("UWRules");

  public static Logger LOOKUP_TABLE = createLogger(APPLICATION, "LookupTable");

  public static Logger BEAN_TRANSFER = createLogger(APPLICATION, "BeanTransfer");
}
