// Stand-in for the platform's Gosu iterator over ints.
package gw.lang.reflect.interval;

import java.util.Iterator;

public abstract class AbstractIntIterator implements Iterator<Integer> {
  public abstract int nextInt();

  @Override
  public Integer next() {
    return nextInt();
  }
}
