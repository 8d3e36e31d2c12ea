// Stand-in for the platform's Gosu runtime: the iterator a Gosu for-each loop runs over.
package gw.internal.gosu.ir.transform.statement;

import java.util.Arrays;
import java.util.Iterator;

public class ForEachStatementTransformer {
  public static Iterator makeIterator(Object obj, boolean iterable) {
    if (obj == null) {
      return null;
    }
    if (obj instanceof Iterable) {
      return ((Iterable) obj).iterator();
    }
    if (obj instanceof Iterator) {
      return (Iterator) obj;
    }
    if (obj instanceof Object[]) {
      return Arrays.asList((Object[]) obj).iterator();
    }
    throw new IllegalArgumentException("Not iterable: " + obj.getClass().getName());
  }
}
