// Stand-in for the platform's XML parser: the root element of a text and its attributes (the
// JDK's DOM parser underneath).
package gw.xml.parser2;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;

public class PLXMLParser {
  private final BasicXMLNodeFactory _factory;

  public PLXMLParser(BasicXMLNodeFactory factory) {
    _factory = factory;
  }

  public Object parseString(String xml, String systemId) throws Exception {
    InputSource source = new InputSource(new StringReader(xml));
    source.setSystemId(systemId);
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source).getDocumentElement();
    PLXMLNode node = _factory.createNode(root.getTagName());
    NamedNodeMap attributes = root.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      node.setAttributeValue(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
    }
    return node;
  }
}
