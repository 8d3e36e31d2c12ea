// Stand-in for the platform's common list filters on one entity property, applied to a query or
// to beans.
package gw.api.util;

import com.elnovio.pl.system.database.Query;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.filters.QueryBasedQueryFilter;

import gw.api.database.Relop;
import gw.entity.IEntityPropertyInfo;
import gw.pl.persistence.core.Bean;

import java.util.Calendar;
import java.util.Date;

public class CoreFilters {
  /** Rows whose property equals the value. */
  public static class Equals implements QueryBasedQueryFilter {
    private final IEntityPropertyInfo _property;
    private final Object _value;

    public Equals(IEntityPropertyInfo property, Object value) {
      _property = property;
      _value = value;
    }

    @Override
    public Query filterQuery(Query query) {
      gw.api.database.Query.fromRawQuery(query).compare(_property, Relop.Equals, _value);
      return query;
    }

    @Override
    public boolean applyFilter(Object result) {
      Object actual = com.elnovio.pl.system.database.Restriction.normalize(((Bean) result).getFieldValue(_property.getName()));
      return java.util.Objects.equals(actual, com.elnovio.pl.system.database.Restriction.normalize(_value));
    }
  }

  /** Rows whose date property is on or after the start of the day N days before today. */
  public static class DateInLastNDays implements QueryBasedQueryFilter {
    private final IEntityPropertyInfo _property;
    private final int _days;

    public DateInLastNDays(IEntityPropertyInfo property, int days) {
      _property = property;
      _days = days;
    }

    public Date getNDaysBefore() {
      Calendar day = Calendar.getInstance();
      day.setTime(PLDependencies.getSystemClock().getDateTime());
      day.set(Calendar.HOUR_OF_DAY, 0);
      day.set(Calendar.MINUTE, 0);
      day.set(Calendar.SECOND, 0);
      day.set(Calendar.MILLISECOND, 0);
      day.add(Calendar.DATE, -_days);
      return day.getTime();
    }

    @Override
    public Query filterQuery(Query query) {
      gw.api.database.Query.fromRawQuery(query).compare(_property, Relop.GreaterThanOrEquals, getNDaysBefore());
      return query;
    }

    @Override
    public boolean applyFilter(Object result) {
      Date date = (Date) ((Bean) result).getFieldValue(_property.getName());
      return date != null && !date.before(getNDaysBefore());
    }
  }
}
