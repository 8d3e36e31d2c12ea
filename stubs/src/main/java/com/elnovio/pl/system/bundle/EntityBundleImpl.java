// Stand-in for the platform's bundle: beans added to it go into the in-memory store on commit.
// Commit first calls beforeInsert on new beans and beforeUpdate on changed stored ones, has the
// registered message generator fire the events of the beans (adding its messages to the bundle),
// stamps UpdateTime on changed beans, stores them, and then tells the global cache which beans it committed.
package com.elnovio.pl.system.bundle;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.persistence.core.CommitCallbacks;
import com.elnovio.pl.system.cache.GlobalCache;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.events.MessageGeneratorImpl;

import entity.KeyableBean;

import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class EntityBundleImpl implements Bundle {
  private final Set<Bean> _beans = new LinkedHashSet<>();
  private final Set<Bean> _deleted = new LinkedHashSet<>();
  private final CommitOptions _commitOptions = new CommitOptions();

  @Override
  public <T> T add(T bean) {
    ((BeanBase) bean).setBundle(this);
    _beans.add((Bean) bean);
    return bean;
  }

  @Override
  public void delete(Object bean) {
    add(bean);
    _deleted.add((Bean) bean);
  }

  @Override
  public void commit() {
    for (Bean bean : new ArrayList<>(_beans)) {
      if (_deleted.contains(bean)) {
        continue;
      }
      if (bean instanceof CommitCallbacks && ((BeanBase) bean).isNew()) {
        ((CommitCallbacks) bean).beforeInsert();
      } else if (bean instanceof UpdateCallback && !((BeanBase) bean).isNew() && ((BeanBase) bean).isChanged()) {
        ((UpdateCallback) bean).beforeUpdate();
      }
    }
    MessageGeneratorImpl messageGenerator = PLDependencies.getMessageGenerator();
    if (messageGenerator != null && !_commitOptions.isIgnoreMessageGeneration()) {
      Collection<Bean> changed = new ArrayList<>(_beans);
      changed.removeAll(_deleted);
      messageGenerator.generateMessages(this, changed);
    }
    java.util.Date now = PLDependencies.getSystemClock().getDateTime();
    for (Bean bean : _beans) {
      if (((BeanBase) bean).isChanged()) {
        bean.setFieldValue("UpdateTime", now);
      }
      ((BeanBase) bean).markCommitted();
    }
    Collection<Bean> committed = new ArrayList<>(_beans);
    for (Bean bean : _beans) {
      if (_deleted.contains(bean)) {
        BeanStore.remove(bean);
      } else {
        BeanStore.put(bean);
      }
    }
    _beans.clear();
    _deleted.clear();
    GlobalCache globalCache = PLDependencies.getGlobalCache();
    if (globalCache != null) {
      globalCache.beansCommitted(committed);
    }
  }

  @Override
  public Collection<KeyableBean> getInsertedBeans() {
    Collection<KeyableBean> inserted = new ArrayList<>();
    for (Bean bean : _beans) {
      if (((BeanBase) bean).isNew() && !_deleted.contains(bean)) {
        inserted.add((KeyableBean) bean);
      }
    }
    return inserted;
  }

  @Override
  public boolean isReadOnly() {
    return false;
  }

  /** Puts a bean in a bundle without the bundle keeping it (for bundles that do not commit). */
  protected static void attach(Object bean, Bundle bundle) {
    ((BeanBase) bean).setBundle(bundle);
  }

  /** The beans added to this bundle and not yet committed. */
  public Collection<Bean> getBeans() {
    return new ArrayList<>(_beans);
  }

  /**
   * The store keeps the committed beans themselves, so a committed bean already shows the stored
   * values; refreshing brings each bean into this bundle.
   */
  public void refreshBeans(Collection<? extends Bean> beans) {
    for (Bean bean : beans) {
      add(bean);
    }
  }

  public CommitOptions getCommitOptions() {
    return _commitOptions;
  }

  @Override
  public Collection<Bean> getBeansByRootType(gw.entity.IEntityType type) {
    Class<?> root = type.getBackingClass();
    while (root.getSuperclass() != BeanBase.class && root.getSuperclass() != null) {
      root = root.getSuperclass();
    }
    Collection<Bean> beans = new ArrayList<>();
    for (Bean bean : _beans) {
      if (root.isInstance(bean) && !_deleted.contains(bean)) {
        beans.add(bean);
      }
    }
    return beans;
  }

  /** The ID the bean keeps when committed: the store gives IDs when first asked for. */
  public gw.pl.persistence.core.Key reserveId(Bean bean) {
    return bean.getID();
  }
}
