package gw.plugin.rateflow;

import java.io.Serializable;

/**
 * Told to the other members of the cluster when this member changed the rate routines JAR: the
 * JAR's path and when it was written.
 */
public class RateBookEvent implements Serializable {
  private final String _jarPath;
  private final long _updateTime;

  public RateBookEvent(String jarPath, long updateTime) {
    _jarPath = jarPath;
    _updateTime = updateTime;
  }

  public String getJarPath() {
    return _jarPath;
  }

  public long getUpdateTime() {
    return _updateTime;
  }

  @Override
  public String toString() {
    return "Rate routines JAR " + _jarPath + " updated at " + _updateTime;
  }
}
