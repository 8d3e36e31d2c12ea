package gw.plugin.multicluster.auth;

import com.elnovio.pl.system.integration.plugins.internal.InternalPlugin;

import gw.lang.PublishInGosu;

/**
 * An authentication plugin that applies to outbound calls to API services in other Elnovio applications.
 *
 * Typically implemented to add authentication info to HTTP requests to outbound services.
 */
@PublishInGosu
public interface PCAPIAuthPlugin extends InternalPlugin {
  /**
   * Adds authentication info to the outbound HTTP request to a Elnovio API service.
   * @param authInfo Wraps the HTTP request.
   */
  void addAuth(HttpAuthenticationInfo authInfo);
}
