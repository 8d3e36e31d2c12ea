// Stand-in for the platform's byte container of an XML element: the element a container was made
// for finds its container again.
package com.elnovio.pl.domain.contact;

import gw.xml.XmlElement;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class XmlElementByteContainer<T extends XmlElement> {
  private static final Map<XmlElement, XmlElementByteContainer<?>> CONTAINERS = Collections.synchronizedMap(new WeakHashMap<>());
  private final T _element;

  public XmlElementByteContainer(T element) {
    _element = element;
    CONTAINERS.put(element, this);
  }

  public T getElement() {
    return _element;
  }

  /** The container made for the element, or null when none was. */
  public static <T extends XmlElement> XmlElementByteContainer<T> getContainerForElement(T element) {
    return (XmlElementByteContainer<T>) CONTAINERS.get(element);
  }
}
