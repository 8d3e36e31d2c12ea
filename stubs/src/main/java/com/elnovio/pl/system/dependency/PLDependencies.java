// Stand-in for the platform's registry of platform services, keyed by class. clear() puts back
// the services every server starts with: per-thread dependencies, clock, tokens, permission cache,
// core finder, message queues, global cache, domain graphs.
package com.elnovio.pl.system.dependency;

import com.elnovio.pl.domain.activity.ActivityFinder;
import com.elnovio.pl.domain.community.GroupFinder;
import com.elnovio.pl.domain.community.OrganizationFinder;
import com.elnovio.pl.domain.community.UserFinder;
import com.elnovio.pl.domain.document.DocumentFinderBase;
import com.elnovio.pl.domain.geodata.zone.config.ZoneConfiguration;
import com.elnovio.pl.domain.persistence.core.effdate.impl.EffDatedDiffItemFactory;
import com.elnovio.pl.system.batchprocessing.BatchProcessManager;
import com.elnovio.pl.system.cache.GlobalCache;
import com.elnovio.pl.system.database.CoreFinder;
import com.elnovio.pl.system.entity.proxy.BeanClassFactoryImpl;
import com.elnovio.pl.system.cache.LocalGlobalCache;
import com.elnovio.pl.system.integration.messaging.config.MessagingConfiguration;
import com.elnovio.pl.system.integration.messaging.dispatch.MessageFinder;
import com.elnovio.pl.system.integration.messaging.dispatch.MessagingHelper;
import com.elnovio.pl.system.integration.messaging.dispatch.QPlexor;
import com.elnovio.pl.system.integration.messaging.events.MessageGeneratorImpl;
import com.elnovio.pl.system.integration.plugins.PluginConfig;
import com.elnovio.pl.system.security.PermissionCache;
import com.elnovio.pl.system.security.RoleFinder;
import com.elnovio.pl.system.security.SuperUserIdentifier;
import com.elnovio.pl.system.server.ServerMode;
import com.elnovio.pl.system.service.context.ServiceTokenManager;
import com.elnovio.pl.system.util.SystemClock;
import com.elnovio.pl.system.workflow.WorkflowFinder;
import com.elnovio.pl.system.workqueue.DistributedWorkerManager;
import com.elnovio.pl.web.config.service.StaticPCFLocationInfo;
import com.elnovio.pl.web.controller.WebController;
import com.elnovio.pl.web.controller.WebSessionFactory;
import com.elnovio.pl.web.navigation.Navigator;
import com.elnovio.pl.web.render.template.WebTemplateRendererImpl;

import gw.pl.util.internal.AllDependenciesState;
import gw.pl.util.internal.DependenciesBase;

public class PLDependencies extends DependenciesBase {
  static {
    AllDependenciesState.registryDependenciesClass(PLDependencies.class);
  }

  private static final PLDependencies INSTANCE = new PLDependencies();

  static {
    clear();
  }

  public static synchronized void clear() {
    INSTANCE.clearDependencies();
    INSTANCE.setDependency(CommonDependencies.class, new CommonDependencies());
    INSTANCE.setDependency(ServerMode.class, new ServerMode(false));
    INSTANCE.setDependency(ServiceTokenManager.class, new ServiceTokenManager());
    INSTANCE.setDependency(SuperUserIdentifier.class, new SuperUserIdentifier());
    INSTANCE.setDependency(SystemClock.class, new SystemClock());
    INSTANCE.setDependency(PermissionCache.class, new PermissionCache());
    INSTANCE.setDependency(CoreFinder.class, new CoreFinder());
    INSTANCE.setDependency(QPlexor.class, new QPlexor());
    INSTANCE.setDependency(com.elnovio.pl.domain.assignment.VisibleAssignableQueueCache.class,
        new com.elnovio.pl.domain.assignment.VisibleAssignableQueueCache());
    INSTANCE.setDependency(BeanClassFactoryImpl.class, new BeanClassFactoryImpl());
    INSTANCE.setDependency(GlobalCache.class, new LocalGlobalCache());
    INSTANCE.setDependency(com.elnovio.pl.domain.archiving.DomainGraphRegistry.class,
        new com.elnovio.pl.domain.archiving.DomainGraphRegistry());
  }

  public static BatchProcessManager getBatchProcessManager() {
    return INSTANCE.getDependency(BatchProcessManager.class);
  }

  public static void setBatchProcessManager(BatchProcessManager value) {
    INSTANCE.setDependency(BatchProcessManager.class, value);
  }

  public static com.elnovio.pl.system.batchprocessing.BatchProcessFactory getBatchProcessFactory() {
    return INSTANCE.getDependency(com.elnovio.pl.system.batchprocessing.BatchProcessFactory.class);
  }

  public static void setBatchProcessFactory(com.elnovio.pl.system.batchprocessing.BatchProcessFactory value) {
    INSTANCE.setDependency(com.elnovio.pl.system.batchprocessing.BatchProcessFactory.class, value);
  }

  public static CommonDependencies getCommonDependencies() {
    return INSTANCE.getDependency(CommonDependencies.class);
  }

  public static DistributedWorkerManager getDistributedWorkerManager() {
    return INSTANCE.getDependency(DistributedWorkerManager.class);
  }

  public static void setDistributedWorkerManager(DistributedWorkerManager value) {
    INSTANCE.setDependency(DistributedWorkerManager.class, value);
  }

  public static GlobalCache getGlobalCache() {
    return INSTANCE.getDependency(GlobalCache.class);
  }

  public static PluginConfig getPluginConfig() {
    return INSTANCE.getDependency(PluginConfig.class);
  }

  public static void setPluginConfig(PluginConfig value) {
    INSTANCE.setDependency(PluginConfig.class, value);
  }

  public static ServerMode getServerMode() {
    return INSTANCE.getDependency(ServerMode.class);
  }

  public static void setServerMode(ServerMode value) {
    INSTANCE.setDependency(ServerMode.class, value);
  }

  public static ServiceTokenManager getServiceTokenManager() {
    return INSTANCE.getDependency(ServiceTokenManager.class);
  }

  public static SuperUserIdentifier getSuperUserIdentifier() {
    return INSTANCE.getDependency(SuperUserIdentifier.class);
  }

  public static SystemClock getSystemClock() {
    return INSTANCE.getDependency(SystemClock.class);
  }

  public static void setSystemClock(SystemClock value) {
    INSTANCE.setDependency(SystemClock.class, value);
  }

  public static UserFinder getUserFinder() {
    return INSTANCE.getDependency(UserFinder.class);
  }

  public static void setUserFinder(UserFinder value) {
    INSTANCE.setDependency(UserFinder.class, value);
  }

  public static WebController getWebController() {
    return INSTANCE.getDependency(WebController.class);
  }

  public static void setWebController(WebController value) {
    INSTANCE.setDependency(WebController.class, value);
  }

  public static ZoneConfiguration getZoneConfiguration() {
    return INSTANCE.getDependency(ZoneConfiguration.class);
  }

  public static RoleFinder getRoleFinder() {
    return INSTANCE.getDependency(RoleFinder.class);
  }

  public static Navigator getNavigator() {
    return INSTANCE.getDependency(Navigator.class);
  }

  public static void setNavigator(Navigator value) {
    INSTANCE.setDependency(Navigator.class, value);
  }

  public static MessagingConfiguration getMessagingConfiguration() {
    return INSTANCE.getDependency(MessagingConfiguration.class);
  }

  public static void setMessagingConfiguration(MessagingConfiguration value) {
    INSTANCE.setDependency(MessagingConfiguration.class, value);
  }

  public static PermissionCache getPermissionCache() {
    return INSTANCE.getDependency(PermissionCache.class);
  }

  public static OrganizationFinder getOrganizationFinder() {
    return INSTANCE.getDependency(OrganizationFinder.class);
  }

  public static void setOrganizationFinder(OrganizationFinder value) {
    INSTANCE.setDependency(OrganizationFinder.class, value);
  }

  public static GroupFinder getGroupFinder() {
    return INSTANCE.getDependency(GroupFinder.class);
  }

  public static void setGroupFinder(GroupFinder value) {
    INSTANCE.setDependency(GroupFinder.class, value);
  }

  public static MessagingHelper getMessagingHelper() {
    return INSTANCE.getDependency(MessagingHelper.class);
  }

  public static void setMessagingHelper(MessagingHelper value) {
    INSTANCE.setDependency(MessagingHelper.class, value);
  }

  public static MessageFinder getMessageFinder() {
    return INSTANCE.getDependency(MessageFinder.class);
  }

  public static void setMessageFinder(MessageFinder value) {
    INSTANCE.setDependency(MessageFinder.class, value);
  }

  public static DocumentFinderBase getDocumentFinder() {
    return INSTANCE.getDependency(DocumentFinderBase.class);
  }

  public static void setDocumentFinder(DocumentFinderBase value) {
    INSTANCE.setDependency(DocumentFinderBase.class, value);
  }

  public static ActivityFinder getActivityFinder() {
    return INSTANCE.getDependency(ActivityFinder.class);
  }

  public static void setActivityFinder(ActivityFinder value) {
    INSTANCE.setDependency(ActivityFinder.class, value);
  }

  public static CoreFinder getCoreFinder() {
    return INSTANCE.getDependency(CoreFinder.class);
  }

  public static WorkflowFinder getWorkflowFinder() {
    return INSTANCE.getDependency(WorkflowFinder.class);
  }

  public static void setWorkflowFinder(WorkflowFinder value) {
    INSTANCE.setDependency(WorkflowFinder.class, value);
  }

  public static MessageGeneratorImpl getMessageGenerator() {
    return INSTANCE.getDependency(MessageGeneratorImpl.class);
  }

  public static void setMessageGenerator(MessageGeneratorImpl value) {
    INSTANCE.setDependency(MessageGeneratorImpl.class, value);
  }

  public static QPlexor getQPlexor() {
    return INSTANCE.getDependency(QPlexor.class);
  }

  public static EffDatedDiffItemFactory getDiffItemFactory() {
    return INSTANCE.getDependency(EffDatedDiffItemFactory.class);
  }

  public static void setDiffItemFactory(EffDatedDiffItemFactory value) {
    INSTANCE.setDependency(EffDatedDiffItemFactory.class, value);
  }

  public static BeanClassFactoryImpl getBeanClassFactory() {
    return INSTANCE.getDependency(BeanClassFactoryImpl.class);
  }

  public static void setBeanClassFactory(BeanClassFactoryImpl value) {
    INSTANCE.setDependency(BeanClassFactoryImpl.class, value);
  }

  public static com.elnovio.pl.system.security.LoginManager getLoginManager() {
    return INSTANCE.getDependency(com.elnovio.pl.system.security.LoginManager.class);
  }

  public static void setLoginManager(com.elnovio.pl.system.security.LoginManager value) {
    INSTANCE.setDependency(com.elnovio.pl.system.security.LoginManager.class, value);
  }

  public static com.elnovio.pl.system.security.SecurityManager getSecurityManager() {
    return INSTANCE.getDependency(com.elnovio.pl.system.security.SecurityManager.class);
  }

  public static void setSecurityManager(com.elnovio.pl.system.security.SecurityManager value) {
    INSTANCE.setDependency(com.elnovio.pl.system.security.SecurityManager.class, value);
  }

  public static com.elnovio.pl.system.database.upgrade.UpgradeManager getUpgradeManager() {
    return INSTANCE.getDependency(com.elnovio.pl.system.database.upgrade.UpgradeManager.class);
  }

  public static void setUpgradeManager(com.elnovio.pl.system.database.upgrade.UpgradeManager value) {
    INSTANCE.setDependency(com.elnovio.pl.system.database.upgrade.UpgradeManager.class, value);
  }

  public static com.elnovio.pl.system.exim.ExportDataSetFactory getExportDataSetFactory() {
    return INSTANCE.getDependency(com.elnovio.pl.system.exim.ExportDataSetFactory.class);
  }

  public static void setExportDataSetFactory(com.elnovio.pl.system.exim.ExportDataSetFactory value) {
    INSTANCE.setDependency(com.elnovio.pl.system.exim.ExportDataSetFactory.class, value);
  }

  public static com.elnovio.pl.system.server.DefaultDataFactory getDefaultDataFactory() {
    return INSTANCE.getDependency(com.elnovio.pl.system.server.DefaultDataFactory.class);
  }

  public static void setDefaultDataFactory(com.elnovio.pl.system.server.DefaultDataFactory value) {
    INSTANCE.setDependency(com.elnovio.pl.system.server.DefaultDataFactory.class, value);
  }

  public static com.elnovio.pl.system.service.LocalServiceFactory getLocalServiceFactory() {
    return INSTANCE.getDependency(com.elnovio.pl.system.service.LocalServiceFactory.class);
  }

  public static void setLocalServiceFactory(com.elnovio.pl.system.service.LocalServiceFactory value) {
    INSTANCE.setDependency(com.elnovio.pl.system.service.LocalServiceFactory.class, value);
  }

  public static com.elnovio.pl.system.solr.SolrServerMgr getSolrServerMgr() {
    return INSTANCE.getDependency(com.elnovio.pl.system.solr.SolrServerMgr.class);
  }

  public static void setSolrServerMgr(com.elnovio.pl.system.solr.SolrServerMgr value) {
    INSTANCE.setDependency(com.elnovio.pl.system.solr.SolrServerMgr.class, value);
  }

  public static com.elnovio.pl.system.staging.LoaderCallbackLoader getLoaderCallbackLoader() {
    return INSTANCE.getDependency(com.elnovio.pl.system.staging.LoaderCallbackLoader.class);
  }

  public static void setLoaderCallbackLoader(com.elnovio.pl.system.staging.LoaderCallbackLoader value) {
    INSTANCE.setDependency(com.elnovio.pl.system.staging.LoaderCallbackLoader.class, value);
  }

  public static com.elnovio.pl.domain.assignment.AssignmentEngine getAssignmentEngine() {
    return INSTANCE.getDependency(com.elnovio.pl.domain.assignment.AssignmentEngine.class);
  }

  public static void setAssignmentEngine(com.elnovio.pl.domain.assignment.AssignmentEngine value) {
    INSTANCE.setDependency(com.elnovio.pl.domain.assignment.AssignmentEngine.class, value);
  }

  public static com.elnovio.pl.system.gosu.TypeSystemRuntime getTypeSystemRuntime() {
    return INSTANCE.getDependency(com.elnovio.pl.system.gosu.TypeSystemRuntime.class);
  }

  public static void setTypeSystemRuntime(com.elnovio.pl.system.gosu.TypeSystemRuntime value) {
    INSTANCE.setDependency(com.elnovio.pl.system.gosu.TypeSystemRuntime.class, value);
  }

  public static com.elnovio.pl.system.bundle.validation.ValidatableBeanSorter getValidatableBeanSorter() {
    return INSTANCE.getDependency(com.elnovio.pl.system.bundle.validation.ValidatableBeanSorter.class);
  }

  public static void setValidatableBeanSorter(com.elnovio.pl.system.bundle.validation.ValidatableBeanSorter value) {
    INSTANCE.setDependency(com.elnovio.pl.system.bundle.validation.ValidatableBeanSorter.class, value);
  }

  public static com.elnovio.pl.system.workflow.engine.WorkflowEngine getWorkflowEngine() {
    return INSTANCE.getDependency(com.elnovio.pl.system.workflow.engine.WorkflowEngine.class);
  }

  public static void setWorkflowEngine(com.elnovio.pl.system.workflow.engine.WorkflowEngine value) {
    INSTANCE.setDependency(com.elnovio.pl.system.workflow.engine.WorkflowEngine.class, value);
  }

  public static com.elnovio.pl.domain.activity.ActivityRulesetManager getActivityRulesetManager() {
    return INSTANCE.getDependency(com.elnovio.pl.domain.activity.ActivityRulesetManager.class);
  }

  public static void setActivityRulesetManager(com.elnovio.pl.domain.activity.ActivityRulesetManager value) {
    INSTANCE.setDependency(com.elnovio.pl.domain.activity.ActivityRulesetManager.class, value);
  }

  public static WebSessionFactory getWebSessionFactory() {
    return INSTANCE.getDependency(WebSessionFactory.class);
  }

  public static void setWebSessionFactory(WebSessionFactory value) {
    INSTANCE.setDependency(WebSessionFactory.class, value);
  }

  public static StaticPCFLocationInfo getStaticPCFLocationInfo() {
    return INSTANCE.getDependency(StaticPCFLocationInfo.class);
  }

  public static void setStaticPCFLocationInfo(StaticPCFLocationInfo value) {
    INSTANCE.setDependency(StaticPCFLocationInfo.class, value);
  }

  public static WebTemplateRendererImpl getWebTemplateRenderer() {
    return INSTANCE.getDependency(WebTemplateRendererImpl.class);
  }

  public static void setWebTemplateRenderer(WebTemplateRendererImpl value) {
    INSTANCE.setDependency(WebTemplateRendererImpl.class, value);
  }

  public static com.elnovio.pl.domain.assignment.VisibleAssignableQueueCache getVisibleAssignableQueueCache() {
    return INSTANCE.getDependency(com.elnovio.pl.domain.assignment.VisibleAssignableQueueCache.class);
  }

  public static com.elnovio.pl.domain.archiving.DomainGraphRegistry getDomainGraphRegistry() {
    return INSTANCE.getDependency(com.elnovio.pl.domain.archiving.DomainGraphRegistry.class);
  }

  public static com.elnovio.pl.web.treeview.team.TeamModelFactory getTeamModelFactory() {
    return INSTANCE.getDependency(com.elnovio.pl.web.treeview.team.TeamModelFactory.class);
  }

  public static void setTeamModelFactory(com.elnovio.pl.web.treeview.team.TeamModelFactory value) {
    INSTANCE.setDependency(com.elnovio.pl.web.treeview.team.TeamModelFactory.class, value);
  }
}
