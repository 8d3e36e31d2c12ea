// Stand-in for the platform's memory usage report: the JVM's heap figures, logged.
package gw.pl.util;

import org.slf4j.Logger;

public class MemoryUsage {
  public static void printMemoryUsage(Logger logger) {
    Runtime runtime = Runtime.getRuntime();
    long mb = 1024 * 1024;
    logger.info("Memory: " + (runtime.totalMemory() - runtime.freeMemory()) / mb + " MB used, "
        + runtime.totalMemory() / mb + " MB total, " + runtime.maxMemory() / mb + " MB max");
  }
}
