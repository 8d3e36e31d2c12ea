// Stand-in for the platform's database query optimizers (no effect in memory).
package gw.api.database;

public class QueryOptimizers {
  public static Object createDisableIndexFastFullScan() {
    return new Object();
  }
}
