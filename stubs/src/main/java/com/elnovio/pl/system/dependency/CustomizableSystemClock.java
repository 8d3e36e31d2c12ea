// Stand-in for the platform's customizable system clock: the system clock a run may set.
package com.elnovio.pl.system.dependency;

import com.elnovio.pl.system.util.SystemClock;

public class CustomizableSystemClock extends SystemClock {
  public static void init() {
    PLDependencies.setSystemClock(new CustomizableSystemClock());
  }
}
