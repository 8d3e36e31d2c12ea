/*
 * Builds the product's plugin set at start. init makes one config, registers each default plugin
 * implementation under its interface through register, then hands the config to PLDependencies.
 * register puts each plugin in the global Plugins registry and, when the instance is also an
 * IStartablePlugin, records it, so getStartablePlugins lists the startables of init in the order
 * they were registered. The config is published only after every registration in init has run.
 */
package com.elnovio.pc.system.integration.plugins;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.plugins.PluginConfig;

import gw.api.domain.personaldata.PinnablePersonalDataDestroyer;
import gw.api.personaldata.PersonalDataDestroyer;
import gw.api.startable.IStartablePlugin;
import gw.api.rating.cache.IRateTableRowCache;
import gw.plugin.Plugins;
import gw.plugin.bizrules.UWRulesPlugin;
import gw.plugin.bizrules.impl.DefaultUWRulesPlugin;
import gw.plugin.job.IPolicyRenewalPlugin;
import gw.plugin.job.impl.DefaultPolicyRenewalPlugin;
import gw.plugin.jobnumbergen.IJobNumberGenPlugin;
import gw.plugin.jobnumbergen.impl.JobNumberGenPlugin;
import gw.plugin.personaldata.PCPersonalDataDestructionPlugin;
import gw.plugin.personaldata.PersonalDataDestruction;
import gw.plugin.policyperiod.IEffectiveTimePlugin;
import gw.plugin.policyperiod.impl.EffectiveTimePlugin;
import gw.plugin.rateflow.DefaultRateBookPreloadPlugin;
import gw.plugin.rateflow.DefaultRateRoutinePlugin;
import gw.plugin.rateflow.IRateRoutinePlugin;
import gw.plugin.rateflow.RateBookPreloadPlugin;
import gw.plugin.sharding.AccountTransferPlugin;
import gw.plugin.sharding.impl.AccountTransferPluginImpl;
import gw.rating.flow.domain.util.RateRoutinesJarUpdateHandler;
import gw.rating.rtm.query.RateTableRowCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The product's plugin configuration: the default implementation of each plugin the product ships,
 * and the startable plugins the server starts.
 */
public class PCPluginConfig implements PluginConfig {
  /**
   * Filled only by register, in registration order; getStartablePlugins hands out a read-only view
   * of this same list, not a copy.
   */
  private final List<IStartablePlugin> _startablePlugins = new ArrayList<>();

  public static void init() {
    PCPluginConfig config = new PCPluginConfig();
    // The order of these calls is the order of the startable list. Registering an implementation
    // that is an IStartablePlugin here is enough to have it started; there is no second list to
    // update.
    config.register(IPolicyRenewalPlugin.class, new DefaultPolicyRenewalPlugin());
    config.register(UWRulesPlugin.class, new DefaultUWRulesPlugin());
    config.register(IRateTableRowCache.class, new RateTableRowCache());
    config.register(IEffectiveTimePlugin.class, new EffectiveTimePlugin());
    config.register(IJobNumberGenPlugin.class, new JobNumberGenPlugin());
    config.register(AccountTransferPlugin.class, new AccountTransferPluginImpl());
    config.register(PersonalDataDestruction.class, new PCPersonalDataDestructionPlugin());
    config.register(PersonalDataDestroyer.class, new PinnablePersonalDataDestroyer());
    config.register(IRateRoutinePlugin.class, new DefaultRateRoutinePlugin());
    config.register(RateBookPreloadPlugin.class, new DefaultRateBookPreloadPlugin());
    config.register(RateRoutinesJarUpdateHandler.class, new RateRoutinesJarUpdateHandler());
    // Kept last, so the config becomes visible only once all plugins above are registered.
    PLDependencies.setPluginConfig(config);
  }

  /**
   * The type parameter makes the compiler check that the instance implements the interface it is
   * keyed under. Whether it is startable is decided by the instance's runtime type, not by the
   * interface key.
   */
  private <T> void register(Class<T> pluginInterface, T plugin) {
    Plugins.register(pluginInterface, plugin);
    if (plugin instanceof IStartablePlugin) {
      _startablePlugins.add((IStartablePlugin) plugin);
    }
  }

  /** The plugins the server starts once the dependencies are set. */
  public List<IStartablePlugin> getStartablePlugins() {
    // Callers cannot add or remove entries through this view.
    return Collections.unmodifiableList(_startablePlugins);
  }
}
