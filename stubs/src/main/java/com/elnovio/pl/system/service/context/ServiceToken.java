// Stand-in for the platform's service token: who the current work runs as.
package com.elnovio.pl.system.service.context;

import gw.pl.persistence.core.Key;

public class ServiceToken {
  private final Key _userKey;

  public ServiceToken(Key userKey) {
    _userKey = userKey;
  }

  public Key getUserKey() {
    return _userKey;
  }
}
