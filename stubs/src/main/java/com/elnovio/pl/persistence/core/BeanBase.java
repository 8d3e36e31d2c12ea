// Stand-in for the platform's generated entity base: property values kept by name, so typed
// getters/setters, getFieldValue/setFieldValue and queries all read the same value. A bean keeps
// the values of its last commit, so its changes since can be told.
package com.elnovio.pl.persistence.core;

import com.elnovio.commons.entity.effdate.VersionListUtil;

import entity.EffDated;
import entity.KeyableBean;

import gw.entity.IEntityType;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;
import gw.pl.persistence.core.effdate.EffDatedKey;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import gw.lang.reflect.IType;

public abstract class BeanBase implements KeyableBean, BeanMethods, com.elnovio._generated.entity.KeyableBeanInternal {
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

  /** A link set as a fixed ID is set as the bean of that fixed ID on the same branch. */
  @Override
  public void setFieldValue(String name, Object value) {
    if (value instanceof Key && this instanceof EffDated && !name.equals("FixedId")) {
      value = VersionListUtil.createVersionList(_bundle, new EffDatedKey(((EffDated) this).getBranchUntyped().getID(), (Key) value))
          .getAllVersionsUntyped().get(0);
    }
    _values.put(name, value == null ? NULL : value);
  }

  /** The store keeps the committed bean itself, so its values are already the stored ones. */
  public void refresh() {
  }

  public java.util.Set<String> getFieldNames() {
    return new java.util.HashSet<>(_values.keySet());
  }

  /** Sets the property's value by its name. */
  @Override
  public Object getFieldValue(gw.entity.IEntityPropertyInfo property) {
    return getFieldValue(property.getName());
  }

  @Override
  public void setFieldValue(gw.entity.IEntityPropertyInfo property, Object value) {
    setFieldValue(property.getName(), value);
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

  public boolean addArrayElement(String name, Object element) {
    addToArray(name, element);
    return true;
  }

  public boolean removeArrayElement(String name, Object element) {
    List<Object> list = (List<Object>) getFieldValue(name);
    return list != null && list.remove(element);
  }

  /** Records the values as committed: the bean has no changes until one is set again. */
  public void markCommitted() {
    _committed = copyValues();
  }

  private Map<String, Object> copyValues() {
    Map<String, Object> copy = new HashMap<>();
    _values.forEach((name, value) -> copy.put(name, value instanceof List ? new ArrayList<>((List<?>) value) : value));
    return copy;
  }

  /** True for a bean never committed, or one with a value set since its last commit. */
  public boolean isChanged() {
    return _committed == null || !_committed.equals(copyValues());
  }

  /** For a bean never committed: whether the value is set. */
  public boolean isFieldChanged(String name) {
    Object value = copyValues().get(name);
    if (_committed == null) {
      return value != null && value != NULL;
    }
    return !java.util.Objects.equals(_committed.get(name), value);
  }

  @Override
  public KeyableBean copy() {
    return copy(new java.util.IdentityHashMap<>());
  }

  /** Copies arrays deeply, once per bean; links to beans copied alongside point to their copies. */
  private BeanBase copy(Map<BeanBase, BeanBase> copies) {
    BeanBase copy;
    try {
      copy = getClass().getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot copy " + this, e);
    }
    copies.put(this, copy);
    if (getBundle() != null) {
      getBundle().add(copy);
    }
    _values.forEach((name, value) -> {
      if (value instanceof List) {
        List<Object> elements = new ArrayList<>();
        for (Object element : (List<?>) value) {
          BeanBase copied = element instanceof BeanBase ? copies.get(element) : null;
          elements.add(!(element instanceof BeanBase) ? element : copied != null ? copied : ((BeanBase) element).copy(copies));
        }
        copy._values.put(name, elements);
      } else if (!name.equals("PublicID")) {
        copy._values.put(name, value);
      }
    });
    for (BeanBase copied : copies.values()) {
      copied._values.replaceAll((name, value) -> copies.containsKey(value) ? copies.get(value) : value);
    }
    return copy;
  }

  /** A copy of this bean, with its ID and committed values, for another bundle to hold. */
  public BeanBase cloneBeanForBundleTransfer() {
    try {
      BeanBase clone = getClass().getDeclaredConstructor().newInstance();
      clone._id = getID();
      clone._values.putAll(copyValues());
      clone._committed = _committed;
      return clone;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot clone " + this, e);
    }
  }

  @Override
  public String toString() {
    return getIntrinsicType().getRelativeName() + ":" + getID();
  }

  @Override
  public void assignPermanentId(Key key) {
    _id = key;
  }
}
