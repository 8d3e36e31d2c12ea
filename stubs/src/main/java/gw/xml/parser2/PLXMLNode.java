// Stand-in for the platform's XML element node: a name, attributes and child elements; it writes
// itself as XML text and reads such text back.
package gw.xml.parser2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Attributes keep insertion order; toString writes children nested inside, while asUTFString
 * writes only the name and attributes. parse matches tags with a regular expression and keeps a
 * stack of open elements. It makes each new element a child of the innermost one and pushes it
 * unless it is self-closing; a closing tag pops.
 */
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

  /** A null value removes the attribute. */
  public void setAttributeValue(String name, String value) {
    if (value == null) {
      _attributes.remove(name);
    } else {
      _attributes.put(name, value);
    }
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

  private static final Pattern TOKEN = Pattern.compile("<(/?)([\\w.:-]+)((?:\\s+[\\w.:-]+=\"[^\"]*\")*)\\s*(/?)>");

  private static final Pattern ATTRIBUTE = Pattern.compile("([\\w.:-]+)=\"([^\"]*)\"");

  private final List<PLXMLNode> _children = new ArrayList<>();

  public void addChild(PLXMLNode child) {
    _children.add(child);
  }

  public List<PLXMLNode> getChildren() {
    return _children;
  }

  /** The element as XML text. */
  @Override
  public String toString() {
    StringBuilder xml = new StringBuilder("<").append(_name);
    _attributes.forEach((name, value) -> xml.append(' ').append(name).append("=\"").append(escape(value)).append('"'));
    if (_children.isEmpty()) {
      return xml.append("/>").toString();
    }
    xml.append('>');
    _children.forEach(xml::append);
    return xml.append("</").append(_name).append('>').toString();
  }

  /** The element the XML text holds (elements and attributes only). */
  public static PLXMLNode parse(String xml) {
    Matcher token = TOKEN.matcher(xml);
    List<PLXMLNode> open = new ArrayList<>();
    PLXMLNode root = null;
    while (token.find()) {
      if (token.group(1).equals("/")) {
        open.remove(open.size() - 1);
        continue;
      }
      PLXMLNode node = new PLXMLNode(token.group(2));
      Matcher attribute = ATTRIBUTE.matcher(token.group(3));
      while (attribute.find()) {
        node.setAttributeValue(attribute.group(1), unescape(attribute.group(2)));
      }
      if (open.isEmpty()) {
        root = node;
      } else {
        open.get(open.size() - 1).addChild(node);
      }
      if (!token.group(4).equals("/")) {
        open.add(node);
      }
    }
    return root;
  }

  private static String unescape(String s) {
    return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
  }
}
