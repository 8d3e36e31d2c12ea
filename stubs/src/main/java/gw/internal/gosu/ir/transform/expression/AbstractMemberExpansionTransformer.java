// Stand-in for the platform's Gosu runtime: member expansion (array*.Member) helpers.
package gw.internal.gosu.ir.transform.expression;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class AbstractMemberExpansionTransformer {
  /** The elements of an array; none for null. */
  public static <T> Collection<T> arrayToCollection(T[] array) {
    return array == null ? Collections.emptyList() : Arrays.asList(array);
  }

  public static <T> T[] listToArray(List<? extends T> list, Class<T> componentType) {
    return list.toArray((T[]) Array.newInstance(componentType, list.size()));
  }
}
