// Stand-in for the platform's date utility: dates from the system clock.
package gw.api.util;

import com.elnovio.pl.system.dependency.PLDependencies;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
  public static Date currentDate() {
    return PLDependencies.getSystemClock().getDateTime();
  }

  /** The start (midnight) of the date's day. */
  public static Date trimToMidnight(Date date) {
    return com.elnovio.pl.system.util.DateTimeUtil.trimToDay(date);
  }

  public static Date addDays(Date date, int days) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.add(Calendar.DAY_OF_MONTH, days);
    return calendar.getTime();
  }
}
