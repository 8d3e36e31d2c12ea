// Stand-in for the platform's Gosu enhancement of iterables of integers (the members called).
package gw.lang.enhancements;

public class CoreIterableOfIntegersEnhancement {
  public static int sum(Iterable<?> numbers) {
    int sum = 0;
    for (Object n : numbers) {
      sum += n == null ? 0 : ((Number) n).intValue();
    }
    return sum;
  }
}
