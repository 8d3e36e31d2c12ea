package com.elnovio.pc.integration.config;

/**
 * Registry slot for the integration configuration. Registered in {@code PCDependencies} at start.
 */
public interface IntegrationConfigurationProvider {
}
