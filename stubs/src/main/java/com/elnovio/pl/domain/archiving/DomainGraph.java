// Stand-in for the platform's domain graph: its entity types, and the beans of one root's instance.
// A committed bean of a graph type belongs to the root's instance when it links to a bean of the
// instance, is an element of an array of one, or is linked from one; beans of the root type other
// than the root never belong.
package com.elnovio.pl.domain.archiving;

import com.elnovio.pl.persistence.core.BeanStore;

import entity.KeyableBean;

import gw.entity.IArrayPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DomainGraph {
  private final IEntityType _rootType;
  private final List<IEntityType> _types;

  public DomainGraph(IEntityType rootType, List<IEntityType> types) {
    _rootType = rootType;
    _types = types;
  }

  public Collection<IEntityType> getAllInGraphTypes() {
    return new ArrayList<>(_types);
  }

  public DomainGraphInstance loadGraphInstance(KeyableBean root) {
    Set<KeyableBean> beans = new LinkedHashSet<>();
    beans.add(root);
    List<KeyableBean> candidates = new ArrayList<>();
    for (KeyableBean bean : BeanStore.all(KeyableBean.class)) {
      if (inGraph(bean) && !_rootType.isAssignableFrom(bean.getIntrinsicType())) {
        candidates.add(bean);
      }
    }
    boolean grown = true;
    while (grown) {
      grown = false;
      for (KeyableBean instanceBean : new ArrayList<>(beans)) {
        for (Object linked : linkedBeans(instanceBean)) {
          if (candidates.contains(linked) && beans.add((KeyableBean) linked)) {
            grown = true;
          }
        }
      }
      for (KeyableBean candidate : candidates) {
        if (!beans.contains(candidate) && linkedBeans(candidate).stream().anyMatch(beans::contains)) {
          beans.add(candidate);
          grown = true;
        }
      }
    }
    return () -> new ArrayList<>(beans);
  }

  private boolean inGraph(KeyableBean bean) {
    return _types.stream().anyMatch(type -> type.isAssignableFrom(bean.getIntrinsicType()));
  }

  /** The beans the bean's links and arrays hold. */
  private static List<Object> linkedBeans(KeyableBean bean) {
    List<Object> linked = new ArrayList<>();
    Iterator<IEntityPropertyInfo> properties = bean.getIntrinsicType().getEntityProperties();
    while (properties.hasNext()) {
      IEntityPropertyInfo property = properties.next();
      Object value = property.getAccessor().getValue(bean);
      if (property instanceof IArrayPropertyInfo && value != null) {
        linked.addAll(value instanceof Object[] ? Arrays.asList((Object[]) value) : (java.util.Collection<?>) value);
      } else if (value instanceof Bean) {
        linked.add(value);
      }
    }
    return linked;
  }
}
