// Stand-in for the platform's generated entity base: property values kept by name, so typed
// getters/setters, getFieldValue/setFieldValue and queries all read the same value.
package com.elnovio.pl.persistence.core;

import entity.KeyableBean;

import gw.entity.IEntityType;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BeanBase implements KeyableBean {
  private static final Object NULL = new Object();
  private final Map<String, Object> _values = new ConcurrentHashMap<>();
  private Key _id;
  private Bundle _bundle;
  private Map<String, Object> _committed;

  protected BeanBase() {
  }

  protected BeanBase(Bundle bundle) {
    bundle.add(this);
  }

  @Override
  public Key getID() {
    if (_id == null) {
      _id = new Key((IEntityType) getIntrinsicType(), BeanStore.nextId());
    }
    return _id;
  }

  @Override
  public String getPublicID() {
    String publicID = (String) getFieldValue("PublicID");
    return publicID != null ? publicID : "pc:" + getID().getValue();
  }

  public void setPublicID(String publicID) {
    setFieldValue("PublicID", publicID);
  }

  @Override
  public Bundle getBundle() {
    return _bundle;
  }

  public void setBundle(Bundle bundle) {
    _bundle = bundle;
  }

  @Override
  public String getDisplayName() {
    return toString();
  }

  @Override
  public boolean isNew() {
    return BeanStore.get(getID()) != this;
  }

  @Override
  public IEntityType getIntrinsicType() {
    return (IEntityType) TypeSystem.get(getClass());
  }

  @Override
  public Object getFieldValue(String name) {
    Object value = _values.get(name);
    if (value == null && name.equals("ID")) {
      return getID();
    }
    if (value == null && name.equals("Subtype")) {
      return computeSubtype();
    }
    return value == NULL ? null : value;
  }

  /** The typekey of this bean's class in its root entity's typelist, as a generated subtype. */
  private Object computeSubtype() {
    Class<?> root = getClass();
    while (root.getSuperclass() != BeanBase.class) {
      root = root.getSuperclass();
    }
    try {
      return Class.forName("typekey." + root.getSimpleName()).getMethod("get", String.class)
          .invoke(null, getClass().getSimpleName());
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  @Override
  public void setFieldValue(String name, Object value) {
    _values.put(name, value == null ? NULL : value);
  }

  /** Keeps the values as committed, for isFieldChanged (the bundle calls this on commit). */
  public void markCommitted() {
    _committed = new java.util.HashMap<>(_values);
  }

  @Override
  public boolean isFieldChanged(String name) {
    Object value = _values.get(name);
    if (_committed == null) {
      return value != null && value != NULL;
    }
    Object committed = _committed.get(name);
    return !java.util.Objects.equals(committed == NULL ? null : committed, value == NULL ? null : value);
  }

  public java.util.Set<String> getFieldNames() {
    return new java.util.HashSet<>(_values.keySet());
  }

  protected <T> T[] getArray(String name, Class<T> type) {
    List<?> list = (List<?>) getFieldValue(name);
    T[] array = (T[]) Array.newInstance(type, list == null ? 0 : list.size());
    return list == null ? array : list.toArray(array);
  }

  protected void addToArray(String name, Object element) {
    List<Object> list = (List<Object>) getFieldValue(name);
    if (list == null) {
      list = new ArrayList<>();
      setFieldValue(name, list);
    }
    list.add(element);
  }

  @Override
  public String toString() {
    return getIntrinsicType().getRelativeName() + ":" + getID();
  }
}
