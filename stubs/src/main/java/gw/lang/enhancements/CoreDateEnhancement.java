// Stand-in for the platform's Gosu enhancement of dates (the members called).
package gw.lang.enhancements;

import com.elnovio.pl.system.dependency.PLDependencies;

import java.util.Date;

public class CoreDateEnhancement {
  /** The system clock's date and time. */
  public static Date getNow() {
    return PLDependencies.getSystemClock().getDateTime();
  }
}
