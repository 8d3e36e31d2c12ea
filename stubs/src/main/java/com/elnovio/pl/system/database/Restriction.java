// Stand-in for the platform's internal restriction: a group of conditions on the beans of one
// table, ANDed or ORed, evaluated in memory.
package com.elnovio.pl.system.database;

import com.elnovio.commons.util.Relop;

import gw.entity.IEntityPropertyInfo;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Key;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class Restriction {
  /** One condition of a group; copied with the query. */
  public interface Condition extends Predicate<Bean> {
    Condition copy();
  }

  private final boolean _or;
  private final List<Condition> _conditions = new ArrayList<>();
  private final List<Predicate<Integer>> _countConditions = new ArrayList<>();

  public Restriction(boolean or) {
    _or = or;
  }

  public List<Condition> getConditions() {
    return _conditions;
  }

  public void add(Condition condition) {
    _conditions.add(condition);
  }

  public boolean test(Bean bean) {
    if (_conditions.isEmpty()) {
      return true;
    }
    for (Condition condition : _conditions) {
      if (condition.test(bean) == _or) {
        return _or;
      }
    }
    return !_or;
  }

  public Restriction copy() {
    Restriction copy = new Restriction(_or);
    for (Condition condition : _conditions) {
      copy._conditions.add(condition.copy());
    }
    copy._countConditions.addAll(_countConditions);
    return copy;
  }

  /** A condition on the number of rows of a group (a having restriction). */
  public void compare(gw.api.database.DBFunction function, Relop relop, Object value, boolean unused) {
    Object wanted = normalize(value);
    _countConditions.add(count -> matches(normalize(count), relop, wanted));
  }

  public boolean testCount(int count) {
    return _countConditions.stream().allMatch(condition -> condition.test(count));
  }

  /** A nested group whose conditions are ORed; it is one condition of this group. */
  public Restriction createOrRestriction() {
    return createGroup(true);
  }

  public Restriction createGroup(boolean or) {
    Restriction group = new Restriction(or);
    add(new GroupCondition(group));
    return group;
  }

  public void compare(IEntityPropertyInfo prop, Relop relop, Object value, boolean unused) {
    String name = prop.getName();
    if (value instanceof IEntityPropertyInfo) {
      String other = ((IEntityPropertyInfo) value).getName();
      add(new SimpleCondition(bean -> matches(normalize(read(bean, name)), relop, normalize(read(bean, other)))));
      return;
    }
    Object wanted = normalize(value);
    add(new SimpleCondition(bean -> matches(normalize(read(bean, name)), relop, wanted)));
  }

  public void compareValueListWithInClause(IEntityPropertyInfo prop, Object[] values) {
    compareIn(prop, Arrays.asList(values), true);
  }

  public void compareIn(IEntityPropertyInfo prop, Collection<?> values, boolean in) {
    String name = prop.getName();
    Set<Object> wanted = new HashSet<>();
    for (Object value : values) {
      wanted.add(normalize(value));
    }
    add(new SimpleCondition(bean -> wanted.contains(normalize(read(bean, name))) == in));
  }

  public void compareEqualsIgnoreCase(IEntityPropertyInfo prop, String value, boolean unused) {
    String name = prop.getName();
    add(new SimpleCondition(bean -> value == null ? read(bean, name) == null
        : read(bean, name) != null && value.equalsIgnoreCase(read(bean, name).toString())));
  }

  /** Equal to the value; a text value ignoring case when asked. */
  public void compareEquals(IEntityPropertyInfo prop, Object value, boolean ignoreCase) {
    if (ignoreCase && value instanceof String) {
      compareEqualsIgnoreCase(prop, (String) value, true);
    } else {
      compare(prop, Relop.EQ_RELOP, value, true);
    }
  }

  public void startsWith(IEntityPropertyInfo prop, String value, boolean ignoreCase) {
    String name = prop.getName();
    add(new SimpleCondition(bean -> text(read(bean, name), ignoreCase).startsWith(text(value, ignoreCase))));
  }

  public void contains(IEntityPropertyInfo prop, String value, boolean ignoreCase) {
    String name = prop.getName();
    add(new SimpleCondition(bean -> read(bean, name) != null
        && text(read(bean, name), ignoreCase).contains(text(value, ignoreCase))));
  }

  private static String text(Object value, boolean ignoreCase) {
    String text = value == null ? "" : value.toString();
    return ignoreCase ? text.toLowerCase() : text;
  }

  public static Object read(Bean bean, String name) {
    return bean.getFieldValue(name);
  }

  /** Beans compare by key, numbers by value. */
  public static Object normalize(Object value) {
    if (value instanceof Bean) {
      return ((Bean) value).getID();
    }
    if (value instanceof Number && !(value instanceof BigDecimal)) {
      return new BigDecimal(value.toString()).stripTrailingZeros();
    }
    if (value instanceof BigDecimal) {
      return ((BigDecimal) value).stripTrailingZeros();
    }
    return value;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  static boolean matches(Object actual, Relop relop, Object wanted) {
    switch (relop) {
      case EQ_RELOP:
        return Objects.equals(actual, wanted);
      case NE_RELOP:
        return !Objects.equals(actual, wanted);
      default:
        if (actual == null || wanted == null) {
          return false;
        }
        int c = actual instanceof Key ? ((Key) actual).compareTo((Key) wanted) : ((Comparable) actual).compareTo(wanted);
        return relop == Relop.LT_RELOP ? c < 0 : relop == Relop.LE_RELOP ? c <= 0 : relop == Relop.GT_RELOP ? c > 0 : c >= 0;
    }
  }

  private static final class SimpleCondition implements Condition {
    private final Predicate<Bean> _test;

    SimpleCondition(Predicate<Bean> test) {
      _test = test;
    }

    @Override
    public boolean test(Bean bean) {
      return _test.test(bean);
    }

    @Override
    public Condition copy() {
      return this;
    }
  }

  private static final class GroupCondition implements Condition {
    private final Restriction _group;

    GroupCondition(Restriction group) {
      _group = group;
    }

    @Override
    public boolean test(Bean bean) {
      return _group.test(bean);
    }

    @Override
    public Condition copy() {
      return new GroupCondition(_group.copy());
    }
  }
}
