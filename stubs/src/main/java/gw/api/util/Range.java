// Stand-in for the platform's range of values.
package gw.api.util;

public class Range<T> {
  private final T _start;
  private final T _end;

  public Range(T start, T end) {
    _start = start;
    _end = end;
  }

  public T getStart() {
    return _start;
  }

  public T getEnd() {
    return _end;
  }
}
