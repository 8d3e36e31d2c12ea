/*
 * Exposes platform services through static methods, each returning what a static accessor
 * elsewhere supplies. Most go to PLDependencies, the key generator goes to DatabaseDependencies,
 * and CryptUtil comes from its shared instance. Two methods instead pass a bundle provider to
 * ThreadLocalBundleProvider or clear it. Nothing is held here, and each call delegates afresh, so
 * callers get whatever those accessors return at the time of the call.
 */
package gw.api.system;

import com.elnovio.commons.entity.type.ThreadLocalBundleProvider;
import com.elnovio.commons.util.CryptUtil;
import com.elnovio.pl.domain.community.UserFinder;
import com.elnovio.pl.domain.geodata.zone.config.ZoneConfiguration;
import com.elnovio.pl.system.batchprocessing.BatchProcessManager;
import com.elnovio.pl.system.bundle.KeyGenerator;
import com.elnovio.pl.system.cache.GlobalCache;
import com.elnovio.pl.system.database.DatabaseDependencies;
import com.elnovio.pl.system.dependency.CommonDependencies;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.config.MessagingConfiguration;
import com.elnovio.pl.system.integration.plugins.PluginConfig;
import com.elnovio.pl.system.security.PermissionCache;
import com.elnovio.pl.system.security.RoleFinder;
import com.elnovio.pl.system.security.SuperUserIdentifier;
import com.elnovio.pl.system.server.ServerMode;
import com.elnovio.pl.system.service.context.ServiceTokenManager;
import com.elnovio.pl.system.util.SystemClock;
import com.elnovio.pl.system.workqueue.DistributedWorkerManager;
import com.elnovio.pl.web.controller.WebController;
import com.elnovio.pl.web.navigation.Navigator;

import gw.pl.persistence.core.BundleProvider;

/**
 * The class has only static methods, and each is a one-line delegation, so adding a service means
 * adding another forwarder of the same shape.
 */
public class PLDependenciesGateway {
    public static BatchProcessManager getBatchProcessManager() {
      return PLDependencies.getBatchProcessManager();
    }

    public static CommonDependencies getCommonDependencies() {
      return PLDependencies.getCommonDependencies();
    }

    public static DistributedWorkerManager getDistributedWorkerManager() {
      return PLDependencies.getDistributedWorkerManager();
    }

    public static GlobalCache getGlobalCache() {
      return PLDependencies.getGlobalCache();
    }

    public static PluginConfig getPluginConfig() {
      return PLDependencies.getPluginConfig();
    }

    public static ServerMode getServerMode() {
      return PLDependencies.getServerMode();
    }

    public static ServiceTokenManager getServiceTokenManager() {
      return PLDependencies.getServiceTokenManager();
    }

    public static SuperUserIdentifier getSuperUserIdentifier() {
      return PLDependencies.getSuperUserIdentifier();
    }

    public static SystemClock getSystemClock() {
      return PLDependencies.getSystemClock();
    }

    public static UserFinder getUserFinder() {
      return PLDependencies.getUserFinder();
    }

    public static WebController getWebController() {
      return PLDependencies.getWebController();
    }

    public static ZoneConfiguration getZoneConfiguration() {
      return PLDependencies.getZoneConfiguration();
    }

    /**
     * This is the one getter that goes to neither PLDependencies nor DatabaseDependencies, using
     * CryptUtil's shared instance directly.
     */
    public static CryptUtil getCryptUtil() {
      return CryptUtil.getSharedInstance();
    }

    public static RoleFinder getRoleFinder() {
      return PLDependencies.getRoleFinder();
    }

    public static Navigator getNavigator() {
      return PLDependencies.getNavigator();
    }

    public static MessagingConfiguration getMessagingConfiguration() {
      return PLDependencies.getMessagingConfiguration();
    }

    /**
     * Comes from DatabaseDependencies rather than PLDependencies.
     */
    public static KeyGenerator getKeyGenerator() {
      return DatabaseDependencies.getKeyGenerator();
    }

    /**
     * Hands the provider to ThreadLocalBundleProvider.set, and clearThreadLocalBundleProvider
     * below is the counterpart that calls clear with no argument.
     */
    public static void setThreadLocalBundleProvider(BundleProvider bundleProvider) {
      ThreadLocalBundleProvider.set(bundleProvider);
    }

    public static void clearThreadLocalBundleProvider() {
      ThreadLocalBundleProvider.clear();
    }

    public static PermissionCache getPermissionCache() {
      return PLDependencies.getPermissionCache();
    }
}
