// Stand-in for the platform's system clock: the machine's time, or a time a run sets.
package com.elnovio.pl.system.util;

import java.util.Date;

public class SystemClock {
  private volatile Long _fixedTime;

  public Date getDateTime() {
    return new Date(currentTimeMillis());
  }

  public long currentTimeMillis() {
    Long fixed = _fixedTime;
    return fixed != null ? fixed : System.currentTimeMillis();
  }

  public void setDateTime(Date date) {
    _fixedTime = date == null ? null : date.getTime();
  }
}
