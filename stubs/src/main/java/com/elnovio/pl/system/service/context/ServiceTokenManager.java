// Stand-in for the platform's service token manager: issues and revokes authenticated tokens.
package com.elnovio.pl.system.service.context;

import gw.pl.persistence.core.Key;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceTokenManager {
  private final Set<ServiceToken> _tokens = ConcurrentHashMap.newKeySet();

  public ServiceToken createAuthenticatedToken(Key userId) {
    ServiceToken token = new ServiceToken(userId);
    _tokens.add(token);
    return token;
  }

  public void removeToken(ServiceToken token) {
    _tokens.remove(token);
  }

  public boolean isActive(ServiceToken token) {
    return _tokens.contains(token);
  }
}
