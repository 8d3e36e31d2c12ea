// Stand-in for the platform's XML element: a name and attributes, written as UTF-8 XML text.
package gw.xml.parser2;

import java.util.LinkedHashMap;
import java.util.Map;

public class PLXMLNode {
  private final String _name;
  private final Map<String, String> _attributes = new LinkedHashMap<>();

  public PLXMLNode(String name) {
    _name = name;
  }

  public String getName() {
    return _name;
  }

  public String getAttributeValue(String name) {
    return _attributes.get(name);
  }

  public void setAttributeValue(String name, String value) {
    _attributes.put(name, value);
  }

  public String asUTFString() {
    StringBuilder xml = new StringBuilder("<").append(_name);
    for (Map.Entry<String, String> attribute : _attributes.entrySet()) {
      if (attribute.getValue() != null) {
        xml.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
      }
    }
    return xml.append("/>").toString();
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
