// Stand-in for the platform's Gosu enhancement of integers (the members called).
package gw.util;

public class GWBaseIntegerCoreEnhancement {
  public static boolean isEven(Integer i) {
    return i % 2 == 0;
  }

  public static boolean isOdd(Integer i) {
    return i % 2 != 0;
  }
}
