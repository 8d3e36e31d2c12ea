package gw.api.domain;

import entity.KeyableBean;

import gw.entity.IArrayPropertyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the elements of an array property for many beans at once.
 */
public class BeanLoader {
  /**
   * The elements of the array of every parent, parent by parent, in array order.
   */
  public static List<KeyableBean> loadArrays(List<? extends KeyableBean> parents, IArrayPropertyInfo array) {
    List<KeyableBean> elements = new ArrayList<KeyableBean>();
    for (KeyableBean parent : parents) {
      Object value = parent.getFieldValue(array);
      if (value instanceof List) {
        for (Object element : (List<?>) value) {
          elements.add((KeyableBean) element);
        }
      }
    }
    return elements;
  }
}
