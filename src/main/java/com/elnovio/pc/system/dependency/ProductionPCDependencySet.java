/*
 * Builds the production set of PolicyCenter run-time dependencies by calling each component's
 * static initializer in a fixed sequence. setDependencies is the entry point: it clears the
 * inherited state, brackets init between startInitializing and stopInitializing, and lets any
 * failure from init reach the caller once the bracket is closed. init only issues the calls, so
 * its order is what carries the dependencies between components. One example is the product model
 * node loader, which the bean class factory reads when it is constructed near the end.
 */
package com.elnovio.pc.system.dependency;

import com.elnovio.pc.domain.activity.impl.ActivityPatternCacheImpl;
import com.elnovio.pc.domain.archive.Archiver;
import com.elnovio.pc.domain.archiving.PCBaseDomainGraphSupport;
import com.elnovio.pc.domain.archiving.PCDomainGraphSupport;
import com.elnovio.pc.domain.assignment.PCAssignmentEngineImpl;
import com.elnovio.pc.domain.bizrules.impl.UnmappedUWIssueBatchProcessStartupLauncher;
import com.elnovio.pc.domain.community.UWIssueTypeCacheImpl;
import com.elnovio.pc.domain.form.impl.CustomFormInferenceCacheImpl;
import com.elnovio.pc.domain.form.impl.FormPatternCacheImpl;
import com.elnovio.pc.domain.history.impl.HistoryFinderImpl;
import com.elnovio.pc.domain.job.FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher;
import com.elnovio.pc.domain.messaging.impl.PCMessageHistoryFinderImpl;
import com.elnovio.pc.domain.personaldata.purge.PersonalDataPurger;
import com.elnovio.pc.domain.product.impl.VehicleClassCodeCacheImpl;
import com.elnovio.pc.domain.productmodel.ProductModelMode;
import com.elnovio.pc.domain.productmodel.ProductModelNodeLoaderImpl;
import com.elnovio.pc.domain.productmodel.impl.ProductModelImpl;
import com.elnovio.pc.domain.purge.Purger;
import com.elnovio.pc.domain.rating.RateBookCacheImpl;
import com.elnovio.pc.domain.rating.RateTableDefinitionCacheImpl;
import com.elnovio.pc.domain.reinsurance.impl.RIProgramCacheImpl;
import com.elnovio.pc.integration.config.impl.IntegrationConfigurationCache;
import com.elnovio.pc.system.batchprocessing.PCBatchProcessFactory;
import com.elnovio.pc.system.bundle.validation.ValidatableBeanSorterPCImpl;
import com.elnovio.pc.system.database.upgrade.PCUpgradeManager;
import com.elnovio.pc.system.entity.PCBeanClassFactoryImpl;
import com.elnovio.pc.system.entity.PCEffDatedDiffItemFactory;
import com.elnovio.pc.system.exim.PCExportDataSetFactoryImpl;
import com.elnovio.pc.system.gosu.PCTypeSystemRuntimeImpl;
import com.elnovio.pc.system.integration.messaging.dispatch.PCMessageFinderDB;
import com.elnovio.pc.system.integration.messaging.dispatch.PCMessagingHelperProxy;
import com.elnovio.pc.system.integration.messaging.events.PCMessageGeneratorImpl;
import com.elnovio.pc.system.integration.plugins.PCPluginConfig;
import com.elnovio.pc.system.locale.ProductModelDisplayKeysImpl;
import com.elnovio.pc.system.lookuptables.AvailabilityLookupTableManagerImpl;
import com.elnovio.pc.system.security.PCLoginManager;
import com.elnovio.pc.system.security.PCSecurityManagerImpl;
import com.elnovio.pc.system.security.UserProducerCodePermissionCacheImpl;
import com.elnovio.pc.system.server.PCDefaultDataFactory;
import com.elnovio.pc.system.service.PCLocalServiceFactory;
import com.elnovio.pc.system.solr.PCSolrServerMgr;
import com.elnovio.pc.system.staging.PCLoaderCallbackLoader;
import com.elnovio.pc.system.statesets.impl.StateSetsImpl;
import com.elnovio.pc.system.statistics.impl.TeamStatsCacheImpl;
import com.elnovio.pc.system.workflow.impl.WorkflowFinderImpl;
import com.elnovio.pc.web.controller.PCWebControllerImpl;
import com.elnovio.pc.web.controller.PCWebSessionFactoryImpl;
import com.elnovio.pc.web.navigation.PolicyCenterStaticPCFLocationInfo;
import com.elnovio.pc.web.render.template.PCWebTemplateRendererImpl;
import com.elnovio.pc.web.team.PCTeamModelFactory;
import com.elnovio.pl.domain.activity.impl.ActivityRulesetManagerImpl;
import com.elnovio.pl.system.dependency.CustomizableSystemClock;
import com.elnovio.pl.system.workflow.engine.WorkflowEngineImpl;

import gw.api.domain.account.impl.AccountFinderImpl;
import gw.api.domain.activity.impl.ActivityFinderImpl;
import gw.api.domain.community.impl.PCGroupFinderImpl;
import gw.api.domain.community.impl.PCOrganizationFinderImpl;
import gw.api.domain.document.impl.DocumentFinderImpl;
import gw.api.domain.form.impl.FormPatternFinderImpl;
import gw.api.domain.job.impl.JobFinderImpl;
import gw.api.domain.job.impl.LetterFinderImpl;
import gw.api.domain.job.impl.NonRenewalExplanationPatternFinderImpl;
import gw.api.domain.messaging.impl.PCMessageFinderImpl;
import gw.api.domain.note.impl.NoteFinderImpl;
import gw.api.domain.policy.impl.PolicyFinderImpl;
import gw.api.domain.policy.impl.UWCompanyFinderImpl;
import gw.api.domain.policyhold.impl.PolicyHoldFinderImpl;
import gw.api.domain.product.impl.IndustryCodeFinderImpl;
import gw.api.domain.product.impl.ProducerCodeFinderImpl;
import gw.api.domain.reinsurance.impl.RIProgramFinderImpl;
import gw.pc.domain.productmodel.impl.upgrade.ProductModelUpgradeUtil;

/**
 * Sets up the production run-time dependencies in Elnovio PolicyCenter.
 */
public class ProductionPCDependencySet extends PCDependencies {
  public static void setDependencies() {
    // clear runs before the try block, so if clear or startInitializing throws, the initializing
    // phase is never opened and stopInitializing is not called.
    clear();
    startInitializing();

    // The finally block closes the initializing phase whether init completes or throws; the
    // exception is not caught here and still propagates.
    try {
      init();
    } finally {
      stopInitializing();
    }
  }

  /**
   * Public, so it can be called on its own; called that way, nothing clears earlier state or
   * brackets the calls with startInitializing and stopInitializing.
   */
  public static void init() {
    // Plugin configuration is set up before every other component in this method.
    PCPluginConfig.init();

    // An existing node loader is kept, and the default implementation is initialized only when the
    // getter returns null. The bean class factory created later sizes its class cache from this
    // loader's top-level nodes, so a loader must be available by then or that constructor fails
    // with a NullPointerException.
    if (PCTypeloaderDependencies.getProductModelNodeLoader() == null) {
      ProductModelNodeLoaderImpl.init();
    }

    // Runtimes
    PCDomainGraphSupport.register();
    PCBaseDomainGraphSupport.register();
    AvailabilityLookupTableManagerImpl.init();
    PCLoginManager.init();
    StateSetsImpl.init();
    PCMessageFinderDB.init();
    PCMessageFinderImpl.init();
    PCMessageGeneratorImpl.init();
    UserProducerCodePermissionCacheImpl.init();
    PCSecurityManagerImpl.init();
    PCUpgradeManager.init();
    PCWebControllerImpl.init();
    PCWebTemplateRendererImpl.init();
    PolicyCenterStaticPCFLocationInfo.init();
    PCWebSessionFactoryImpl.init();

    // Finders
    PCGroupFinderImpl.init();
    JobFinderImpl.init();
    LetterFinderImpl.init();
    IndustryCodeFinderImpl.init();
    PolicyFinderImpl.init();
    AccountFinderImpl.init();
    PCMessageHistoryFinderImpl.init();
    RIProgramFinderImpl.init();
    PolicyHoldFinderImpl.init();

    // The product model starts in server mode; the bean class factory later looks up coverage,
    // exclusion, condition and policy line patterns through PCDependencies.getProductModel() each
    // time it builds such an entity.
    ProductModelImpl.init(ProductModelMode.SERVER);
    ProductModelUpgradeUtil.init();

    // Miscellaneous
    NonRenewalExplanationPatternFinderImpl.init();
    PCTeamModelFactory.init();
    PCExportDataSetFactoryImpl.init();
    PCDefaultDataFactory.init();
    WorkflowEngineImpl.init();
    WorkflowFinderImpl.init();
    ActivityFinderImpl.init();
    ActivityRulesetManagerImpl.init();
    FormPatternFinderImpl.init();
    FormPatternCacheImpl.init();
    IntegrationConfigurationCache.init();
    CustomFormInferenceCacheImpl.init();
    NoteFinderImpl.init();
    DocumentFinderImpl.init();
    HistoryFinderImpl.init();
    VehicleClassCodeCacheImpl.init();
    PCBatchProcessFactory.init();
    UnmappedUWIssueBatchProcessStartupLauncher.init();
    PCLoaderCallbackLoader.init();
    PCAssignmentEngineImpl.init();
    PCLocalServiceFactory.init();
    TeamStatsCacheImpl.init();
    UWCompanyFinderImpl.init();
    PCOrganizationFinderImpl.init();
    ProducerCodeFinderImpl.init();
    PCMessagingHelperProxy.init();
    ValidatableBeanSorterPCImpl.init();
    ActivityPatternCacheImpl.init();
    UWIssueTypeCacheImpl.init();

    // Clock!
    CustomizableSystemClock.init();

    // Unlike its neighbours, this component's entry point is initialize rather than init.
    ProductModelDisplayKeysImpl.initialize();

    RateTableDefinitionCacheImpl.init();
    RateBookCacheImpl.init();
    RIProgramCacheImpl.init();

    Archiver.init();
    Purger.init();
    PersonalDataPurger.init();

    PCTypeSystemRuntimeImpl.init();
    PCSolrServerMgr.init();

    // Installs a new bean class factory in PLDependencies. Its constructor reads the node loader
    // and the ProductModelClassCacheConcurrencyLevel parameter at this point, so both must be
    // usable here.
    PCBeanClassFactoryImpl.init();

    // Installs the effective-dated diff item factory in PLDependencies, so diff items come out as
    // the gw.api.diff add, remove, property and window types.
    PCEffDatedDiffItemFactory.init();

    // As the final call, this launcher is initialized after every other component in the sequence.
    FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher.init();
  }
}
