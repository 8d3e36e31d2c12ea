package com.elnovio.pc.system.statistics.collectors;

/**
 * Counts of the statistics operations a calculation ran and of those that failed.
 */
public class TeamStatsCollectorCounts {
  private int _operations;
  private int _failures;

  public void addOperation() {
    _operations++;
  }

  public void addFailure() {
    _failures++;
  }

  public int getOperations() {
    return _operations;
  }

  public int getFailures() {
    return _failures;
  }
}
