// Stand-in for the platform's message queue multiplexer: the retry tasks it has scheduled, by
// message ID (no sending here).
package com.elnovio.pl.system.integration.messaging.dispatch;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QPlexor {
  private final Map<Long, Date> _retryTasks = new ConcurrentHashMap<>();

  public void createRetryTask(long messageID, Date retryTime) {
    _retryTasks.put(messageID, retryTime);
  }

  public Date getRetryTime(long messageID) {
    return _retryTasks.get(messageID);
  }
}
