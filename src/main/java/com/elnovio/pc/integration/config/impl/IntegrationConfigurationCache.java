package com.elnovio.pc.integration.config.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.integration.config.IntegrationConfigurationProvider;

/**
 * The integration configuration, cached. Registered in {@code PCDependencies} at start.
 */
public class IntegrationConfigurationCache implements IntegrationConfigurationProvider {

  public static void init() {
    PCDependencies.setIntegrationConfigurationCache(new IntegrationConfigurationCache());
  }
}
