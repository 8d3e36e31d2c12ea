package com.elnovio.pc.system.statistics;

/**
 * The team statistics last computed by the team screens batch process. Registered in
 * {@code PCDependencies} at start.
 */
public interface StatsCache {

  /**
   * @return when the statistics were last calculated, or null if they never were
   */
  java.util.Date getLastCalculatedDate();
}
