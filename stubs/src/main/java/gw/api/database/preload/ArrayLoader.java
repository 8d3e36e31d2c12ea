// Stand-in for the platform's preloader of an array property for many owners: the elements of
// every owner's array; a loader is itself the owners of a loader one level down.
package gw.api.database.preload;

import entity.KeyableBean;

import gw.entity.IArrayPropertyInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArrayLoader implements Iterable<KeyableBean> {
  private final IArrayPropertyInfo _array;
  private final Iterable<? extends KeyableBean> _owners;

  public ArrayLoader(IArrayPropertyInfo array, Iterable<? extends KeyableBean> owners) {
    _array = array;
    _owners = owners;
  }

  @Override
  public Iterator<KeyableBean> iterator() {
    List<KeyableBean> elements = new ArrayList<>();
    for (KeyableBean owner : _owners) {
      Object array = owner.getFieldValue(_array);
      if (array instanceof List) {
        for (Object element : (List<?>) array) {
          elements.add((KeyableBean) element);
        }
      }
    }
    return elements.iterator();
  }

  /** Loads the elements of all owners (and of the loaders it is built on). */
  public void iterateOverAllElements() {
    iterator().forEachRemaining(element -> { });
  }
}
