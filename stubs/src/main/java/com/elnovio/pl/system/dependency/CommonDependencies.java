// Stand-in for the platform's per-thread dependencies: the current service token and its user.
package com.elnovio.pl.system.dependency;

import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.service.context.ServiceToken;

import entity.User;

import gw.pl.persistence.core.Key;

public class CommonDependencies {
  private final ThreadLocal<ServiceToken> _serviceToken = new ThreadLocal<>();

  public ServiceToken getServiceToken() {
    return _serviceToken.get();
  }

  public void setServiceToken(ServiceToken token) {
    _serviceToken.set(token);
  }

  public Key getCurrentUserID() {
    ServiceToken token = getServiceToken();
    return token == null ? null : token.getUserKey();
  }

  public User getCurrentUser() {
    return (User) BeanStore.get(getCurrentUserID());
  }

  /** The source beans are loaded from: the in-memory store. */
  public EntitySource getEntitySource() {
    return BeanStore::get;
  }

  /** Loads committed beans by key. */
  public interface EntitySource {
    gw.pl.persistence.core.Bean loadBean(Key key);

    /** The committed beans of the keys, in key order; keys of no bean are left out. */
    default java.util.List<gw.pl.persistence.core.Bean> loadBeans(com.elnovio.pl.system.entity.KeyList keys) {
      java.util.List<gw.pl.persistence.core.Bean> beans = new java.util.ArrayList<>();
      for (Key key : keys) {
        gw.pl.persistence.core.Bean bean = loadBean(key);
        if (bean != null) {
          beans.add(bean);
        }
      }
      return beans;
    }
  }
}
