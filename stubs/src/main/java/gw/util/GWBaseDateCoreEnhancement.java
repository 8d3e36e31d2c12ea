// Stand-in for the platform's Gosu date enhancement: the current date of the system clock.
package gw.util;

import gw.api.util.DateUtil;

import java.util.Date;

public class GWBaseDateCoreEnhancement {
  private GWBaseDateCoreEnhancement() {
  }

  public static Date getCurrentDate() {
    return DateUtil.currentDate();
  }
}
