// Stand-in for the sign-in service behind PCAPIAuthPlugin: adds a bearer token header to each
// outbound request to another cluster.
package com.elnovio.pl.multicluster;

import gw.plugin.multicluster.auth.HttpAuthenticationInfo;
import gw.plugin.multicluster.auth.PCAPIAuthPlugin;

public class BearerTokenAuthPlugin implements PCAPIAuthPlugin {
  private final String _token;

  public BearerTokenAuthPlugin(String token) {
    _token = token;
  }

  @Override
  public void addAuth(HttpAuthenticationInfo authInfo) {
    authInfo.addHeader("Authorization", "Bearer " + _token);
  }
}
