/*
 * Prints a named function argument as name:<value> inside the shared operator, parentheses and
 * operand text, and carries the name through XML as a Name attribute beside what writeXml writes.
 */
package gw.rating.worksheet.domain;

import gw.xml.parser2.PLXMLNode;

/**
 * An argument of a function call, by its parameter name, with its value as operand.
 */
public class WorksheetArgument extends WorksheetOperand {
  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  @Override
  public void pseudoCode(StringBuilder buffer, boolean printValues) {
    buildStringStart(buffer, printValues);
    buffer.append(_name).append(':');
    appendValue(buffer, printValues);
    buildStringEnd(buffer, printValues);
  }

  @Override
  public PLXMLNode toXml() {
    PLXMLNode me = new PLXMLNode(getWorksheetClass());
    me.setAttributeValue("Name", _name == null ? null : String.valueOf(_name));
    writeXml(me, true);
    return me;
  }

  @Override
  public void fromXml(PLXMLNode elem) {
    // The name is read before readXml fills the operator, parentheses, value text and child
    // operands.
    _name = elem.getAttributeValue("Name");
    readXml(elem);
  }

  @Override
  public String getWorksheetClass() {
    return "Argument";
  }
}
