// Stand-in for the platform's Gosu ordered list: a list in a given order.
package gw.util;

import java.util.ArrayList;
import java.util.Collection;

public class OrderedList<T> extends ArrayList<T> implements IOrderedList<T> {
  public OrderedList(Collection<? extends T> elements) {
    super(elements);
  }
}
