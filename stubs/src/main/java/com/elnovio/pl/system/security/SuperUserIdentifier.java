// Stand-in for the platform's identification of the system services user.
package com.elnovio.pl.system.security;

import gw.pl.persistence.core.Key;

public class SuperUserIdentifier {
  private volatile Key _systemServicesUserId;

  public Key getSystemServicesUserId() {
    return _systemServicesUserId;
  }

  public void setSystemServicesUserId(Key userId) {
    _systemServicesUserId = userId;
  }
}
