/*
 * Contract for worksheet objects that turn into and back from an XML node with a class name.
 */
package gw.rating.worksheet.domain;

import gw.lang.reflect.gs.IGosuClassObject;
import gw.xml.parser2.PLXMLNode;

import manifold.internal.runtime.Bootstrap;

public interface WorksheetXmlSerializable extends IGosuClassObject {

  /**
   * Initializing this constant calls begin$, which runs the runtime bootstrap.
   */
  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  public PLXMLNode toXml();

  public void fromXml(PLXMLNode elem);

  public String getWorksheetClass();
  
}
