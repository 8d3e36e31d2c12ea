package gw.api.domain.statistics;

import gw.api.system.PCConfigParameters;
import gw.api.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * The start of each team statistics window: midnight of the day that lies the configured window
 * size in days before now. A window of 0 starts today.
 */
public class StatsWindowUtil {

  private StatsWindowUtil() {
  }

  public static Date getCutoffDateForActivities(Date now) {
    return cutoff(now, PCConfigParameters.ActivityStatisticsWindowSize.getValue());
  }

  public static Date getCutoffDateForSubmissions(Date now) {
    return cutoff(now, PCConfigParameters.SubmissionsStatisticsWindowSize.getValue());
  }

  public static Date getCutoffDateForRenewals(Date now) {
    return cutoff(now, PCConfigParameters.RenewalsStatisticsWindowSize.getValue());
  }

  public static Date getCutoffDateForOtherWorkOrders(Date now) {
    return cutoff(now, PCConfigParameters.OtherWorkOrdersStatisticsWindowSize.getValue());
  }

  private static Date cutoff(Date now, int windowSizeInDays) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(now);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return DateUtil.addDays(calendar.getTime(), -windowSizeInDays);
  }
}
