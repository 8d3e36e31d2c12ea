// Stand-in for the platform's Gosu integer interval: iterates from one end to the other, either
// end open or closed; a left end above the right end iterates downwards.
package gw.lang.reflect.interval;

public class IntegerInterval implements Iterable<Integer> {
  private final int _from;
  private final int _to;
  private final int _step;

  public IntegerInterval(int left, int right, int step, boolean leftClosed, boolean rightClosed) {
    _step = left <= right ? Math.abs(step) : -Math.abs(step);
    _from = leftClosed ? left : left + _step;
    _to = rightClosed ? right : right - _step;
  }

  @Override
  public AbstractIntIterator iterator() {
    return new AbstractIntIterator() {
      private int _next = _from;

      @Override
      public boolean hasNext() {
        return _step > 0 ? _next <= _to : _next >= _to;
      }

      @Override
      public int nextInt() {
        int value = _next;
        _next += _step;
        return value;
      }
    };
  }
}
