// Stand-in for the Gosu runtime's Date enhancement (the members this project calls).
package gw.lang.enhancements;

import com.elnovio.pl.system.dependency.PLDependencies;

import java.util.Date;

public class CoreDateEnhancement {
  /** The time on the system clock. */
  public static Date getNow() {
    return PLDependencies.getSystemClock().getDateTime();
  }
}
