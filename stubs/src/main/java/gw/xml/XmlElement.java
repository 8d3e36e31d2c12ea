// Stand-in for the platform's XML element: a name and its text.
package gw.xml;

public class XmlElement {
  private final String _name;
  private String _text;

  public XmlElement(String name) {
    _name = name;
  }

  public String getName() {
    return _name;
  }

  public String getText() {
    return _text;
  }

  public void setText(String text) {
    _text = text;
  }
}
