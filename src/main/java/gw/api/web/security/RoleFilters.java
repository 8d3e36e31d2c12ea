/*
 * Supplies the role-list filters for showing all roles, producer-code roles or user roles. Each
 * filter can test a role in memory through applyFilter or narrow a database query through
 * filterQuery. The two type filters share RoleTypeFilter, which accepts its own type, the combined
 * TC_USERPRODUCERCODE type and roles with no type. TypeFilterSet hands the three shared singleton
 * instances to a picker in a fixed order.
 */
package gw.api.web.security;

import com.elnovio.pl.system.database.Query;
import com.elnovio.pl.system.database.Restriction;
import com.elnovio.pl.system.filters.BeanBasedQueryFilter;
import com.elnovio.pl.system.filters.QueryBasedQueryFilter;
import com.elnovio.pl.system.locale.DisplayKey;

import entity.Role;

import org.apache.commons.lang.ObjectUtils;

import typekey.RoleType;

public class RoleFilters {
  private RoleFilters() {
  }

  public static final QueryBasedQueryFilter ALL_FILTER = new All();
  public static final QueryBasedQueryFilter PRODUCERCODE_FILTER = new RoleTypeProducerCodeFilter();
  public static final QueryBasedQueryFilter USER_FILTER = new RoleTypeUserFilter();

  public static final TypeFilterSet TYPE_FILTER_SET = new TypeFilterSet();

  public final static class TypeFilterSet {
    public BeanBasedQueryFilter[] getFilterOptions() {
      // A new array is built on each call, so changes a caller makes to it do not reach the next
      // caller; the order is All, producer code, user.
      return new BeanBasedQueryFilter[]{ALL_FILTER, PRODUCERCODE_FILTER, USER_FILTER};
    }
  }

  private static class All implements QueryBasedQueryFilter {
    public boolean applyFilter(Object value) {
      return true;
    }

    public Query filterQuery(Query query) {
      return query;
    }

    public String toString() {
      return new DisplayKey("Java.Role.Filters.All").localize();
    }
  }

  private static class RoleTypeUserFilter extends RoleTypeFilter {
    public RoleTypeUserFilter() {
      super(RoleType.TC_USER);
    }
  }

  private static class RoleTypeProducerCodeFilter extends RoleTypeFilter {
    public RoleTypeProducerCodeFilter() {
      super(RoleType.TC_PRODUCERCODE);
    }
  }

  private static abstract class RoleTypeFilter implements QueryBasedQueryFilter {
    /**
     * Holds two entries: index 0 is always TC_USERPRODUCERCODE and index 1 is the subclass's own
     * type, set once in the constructor.
     */
    private Object[] _types = null;

    public boolean applyFilter(Object value) {
      // A null value never matches; a role with no type always matches, as in filterQuery.
      if (value == null) {
        return false;
      }
      if (((Role) value).getRoleType() == null) {
        return true;
      }
      for (Object type : _types) {
        if (ObjectUtils.equals(((Role) value).getRoleType(), type)) {
          return true;
        }
      }
      return false;
    }

    public Query filterQuery(Query query) {
      // The OR restriction lets a row pass when its role type is in _types or is null, the same
      // cases applyFilter accepts in memory.
      Restriction orRestriction = query.getPrimaryTableObject().getRestriction().createOrRestriction();
      orRestriction.compareValueListWithInClause(Role.ROLETYPE_PROP.get(), _types);
      orRestriction.compareEquals(Role.ROLETYPE_PROP.get(), null, false);
      return query;
    }

    public String toString() {
      // Index 1 is the subclass's own type, so the user filter shows the TC_USER display name
      // rather than the shared combined type.
      return ((RoleType) _types[1]).getDisplayName();
    }

    private RoleTypeFilter(RoleType type) {
      _types = new Object[]{RoleType.TC_USERPRODUCERCODE, type};
    }
  }

}
