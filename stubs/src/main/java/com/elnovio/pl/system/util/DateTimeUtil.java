// Stand-in for the platform's date-time utility: now, from the system clock.
package com.elnovio.pl.system.util;

import com.elnovio.pl.system.dependency.PLDependencies;

import java.util.Date;

public class DateTimeUtil {
  public static Date getNow() {
    return PLDependencies.getSystemClock().getDateTime();
  }
}
