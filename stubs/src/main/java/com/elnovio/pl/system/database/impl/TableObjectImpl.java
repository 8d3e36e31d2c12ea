// Stand-in for the platform's internal table of a query: the beans of one entity type that pass
// its restriction. A subselect or a join is a condition of the table it hangs on.
package com.elnovio.pl.system.database.impl;

import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.database.Restriction;
import com.elnovio.pl.system.database.TableObject;

import gw.api.database.InOperation;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableObjectImpl implements TableObject {
  private final IEntityType _type;
  private final Restriction _restriction;
  private final Restriction _having;

  public TableObjectImpl(IEntityType type) {
    this(type, new Restriction(false), new Restriction(false));
  }

  private TableObjectImpl(IEntityType type, Restriction restriction, Restriction having) {
    _type = type;
    _restriction = restriction;
    _having = having;
  }

  public IEntityType getPrimaryObjectType() {
    return _type;
  }

  public Restriction getRestriction() {
    return _restriction;
  }

  /** Count conditions on the groups of rows that share the value a subselect reads. */
  public Restriction getHaving() {
    return _having;
  }

  public TableObjectImpl deepClone() {
    return new TableObjectImpl(_type, _restriction.copy(), _having.copy());
  }

  public boolean matches(Bean bean) {
    return _type.getBackingClass().isInstance(bean) && _restriction.test(bean);
  }

  public List<Bean> select() {
    List<Bean> result = new ArrayList<>();
    for (Object bean : BeanStore.all(_type.getBackingClass())) {
      if (_restriction.test((Bean) bean)) {
        result.add((Bean) bean);
      }
    }
    return result;
  }

  /** The subselects directly on this table's restriction. */
  public List<Subselect> getSubselects() {
    List<Subselect> result = new ArrayList<>();
    for (Restriction.Condition condition : _restriction.getConditions()) {
      if (condition instanceof Subselect) {
        result.add((Subselect) condition);
      }
    }
    return result;
  }

  /** Adds "outerProp IN (select innerProp from the inner table)" and gives the inner table. */
  public static TableObjectImpl subselect(Restriction where, IEntityPropertyInfo outerProp, InOperation op,
                                          TableObjectImpl inner, IEntityPropertyInfo innerProp) {
    where.add(new Subselect(outerProp, op == InOperation.CompareIn, inner, innerProp));
    return inner;
  }

  /** Adds "the bean linked through linkProp passes a new table of the link's type" and gives it. */
  public static TableObjectImpl join(Restriction where, IEntityPropertyInfo linkProp, IEntityType linkedType) {
    TableObjectImpl joined = new TableObjectImpl(linkedType);
    where.add(new Join(linkProp.getName(), joined));
    return joined;
  }

  @Override
  public TableObject join(ILinkPropertyInfo linkProp) {
    return join(_restriction, linkProp, (IEntityType) TypeSystem.get(linkProp.getFeatureType().getBackingClass()));
  }

  /** Adds "some bean of a new table of ownerType links to this bean through linkProp" and gives it. */
  public static TableObjectImpl reverseJoin(Restriction where, IEntityPropertyInfo linkProp, IEntityType ownerType) {
    TableObjectImpl joined = new TableObjectImpl(ownerType);
    where.add(new ReverseJoin(linkProp.getName(), joined));
    return joined;
  }

  private static final class ReverseJoin implements Restriction.Condition {
    private final String _link;
    private final TableObjectImpl _table;

    ReverseJoin(String link, TableObjectImpl table) {
      _link = link;
      _table = table;
    }

    @Override
    public boolean test(Bean bean) {
      for (Bean linking : _table.select()) {
        Object linked = Restriction.read(linking, _link);
        if (linked instanceof Bean && ((Bean) linked).getID().equals(bean.getID())) {
          return true;
        }
      }
      return false;
    }

    @Override
    public Restriction.Condition copy() {
      return new ReverseJoin(_link, _table.deepClone());
    }
  }

  public static final class Subselect implements Restriction.Condition {
    private final IEntityPropertyInfo _outerProp;
    private final boolean _in;
    private final TableObjectImpl _table;
    private final IEntityPropertyInfo _innerProp;

    Subselect(IEntityPropertyInfo outerProp, boolean in, TableObjectImpl table, IEntityPropertyInfo innerProp) {
      _outerProp = outerProp;
      _in = in;
      _table = table;
      _innerProp = innerProp;
    }

    public IEntityPropertyInfo getOuterProperty() {
      return _outerProp;
    }

    public boolean isIn() {
      return _in;
    }

    public TableObjectImpl getTable() {
      return _table;
    }

    @Override
    public boolean test(Bean bean) {
      Map<Object, Integer> counts = new HashMap<>();
      for (Bean inner : _table.select()) {
        counts.merge(Restriction.normalize(Restriction.read(inner, _innerProp.getName())), 1, Integer::sum);
      }
      Integer count = counts.get(Restriction.normalize(Restriction.read(bean, _outerProp.getName())));
      return (count != null && _table.getHaving().testCount(count)) == _in;
    }

    @Override
    public Restriction.Condition copy() {
      return new Subselect(_outerProp, _in, _table.deepClone(), _innerProp);
    }
  }

  private static final class Join implements Restriction.Condition {
    private final String _link;
    private final TableObjectImpl _table;

    Join(String link, TableObjectImpl table) {
      _link = link;
      _table = table;
    }

    @Override
    public boolean test(Bean bean) {
      Object linked = Restriction.read(bean, _link);
      return linked instanceof Bean && _table.matches((Bean) linked);
    }

    @Override
    public Restriction.Condition copy() {
      return new Join(_link, _table.deepClone());
    }
  }
}
