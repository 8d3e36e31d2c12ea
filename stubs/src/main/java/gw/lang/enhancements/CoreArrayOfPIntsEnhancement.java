// Stand-in for the platform's Gosu enhancement of int arrays (the members called).
package gw.lang.enhancements;

public class CoreArrayOfPIntsEnhancement {
  public static int sum(int[] array) {
    int sum = 0;
    for (int i : array) {
      sum += i;
    }
    return sum;
  }
}
