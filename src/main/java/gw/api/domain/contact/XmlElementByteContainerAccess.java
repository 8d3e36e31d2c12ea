/*
 * Exposes XmlElementByteContainer.getContainerForElement as a public static call, returning a
 * container typed to the given element's type.
 */
package gw.api.domain.contact;

import com.elnovio.pl.domain.contact.XmlElementByteContainer;

import gw.xml.XmlElement;

/**
 * Public access point for XmlElementByteContainer.getContainerForElement.
 */

public class XmlElementByteContainerAccess {

  public static <T extends XmlElement> XmlElementByteContainer<T> getContainerForElement(T element) {
    return XmlElementByteContainer.getContainerForElement(element);
  }

}
