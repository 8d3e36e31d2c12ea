// Stand-in for the platform's bundle: beans added to it go into the in-memory store on commit,
// after their commit callbacks have run and the registered message generator has fired the
// events of the beans (and added its messages).
package com.elnovio.pl.system.bundle;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.events.MessageGeneratorImpl;

import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class EntityBundleImpl implements Bundle {
  private final Set<Bean> _beans = new LinkedHashSet<>();
  private final Set<Bean> _deleted = new LinkedHashSet<>();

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
      if (bean instanceof com.elnovio.pl.persistence.core.CommitCallbacks && !_deleted.contains(bean)) {
        if (((BeanBase) bean).isNew()) {
          ((com.elnovio.pl.persistence.core.CommitCallbacks) bean).beforeInsert();
        } else {
          ((com.elnovio.pl.persistence.core.CommitCallbacks) bean).beforeUpdate();
        }
      }
    }
    MessageGeneratorImpl messageGenerator = PLDependencies.getMessageGenerator();
    if (messageGenerator != null) {
      Collection<Bean> changed = new ArrayList<>(_beans);
      changed.removeAll(_deleted);
      messageGenerator.generateMessages(this, changed);
    }
    for (Bean bean : _beans) {
      if (_deleted.contains(bean)) {
        BeanStore.remove(bean);
      } else {
        BeanStore.put(bean);
        ((BeanBase) bean).markCommitted();
      }
    }
    _beans.clear();
    _deleted.clear();
  }

  @Override
  public Collection<Bean> getInsertedBeans() {
    Collection<Bean> inserted = new ArrayList<>();
    for (Bean bean : _beans) {
      if (((BeanBase) bean).isNew() && !_deleted.contains(bean)) {
        inserted.add(bean);
      }
    }
    return inserted;
  }

  /** The beans added to the bundle since its last commit. */
  public Collection<Bean> getBeans() {
    return new ArrayList<>(_beans);
  }

  @Override
  public boolean isReadOnly() {
    return false;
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
}
