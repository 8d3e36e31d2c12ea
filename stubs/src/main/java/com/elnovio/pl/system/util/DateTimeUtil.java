// Stand-in for the platform's date-time utility.
package com.elnovio.pl.system.util;

import java.util.Calendar;
import java.util.Date;
import com.elnovio.pl.system.dependency.PLDependencies;

public class DateTimeUtil {
  /** The start (midnight) of the date's day. */
  public static Date trimToDay(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }

  public static Date getNow() {
    return PLDependencies.getSystemClock().getDateTime();
  }

  private DateTimeUtil() {
  }

  /** The day of date at the hour, minute and second of time. */
  public static Date setHourMinuteSecondFromDate(Date date, Date time) {
    Calendar timeOfDay = Calendar.getInstance();
    timeOfDay.setTime(time);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(trimToDay(date));
    calendar.set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY));
    calendar.set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE));
    calendar.set(Calendar.SECOND, timeOfDay.get(Calendar.SECOND));
    return calendar.getTime();
  }
}
