// Stand-in for the platform's factory of parsed XML elements.
package gw.xml.parser2;

public class BasicXMLNodeFactory {
  public static final BasicXMLNodeFactory INSTANCE = new BasicXMLNodeFactory();

  public PLXMLNode createNode(String name) {
    return new PLXMLNode(name);
  }
}
