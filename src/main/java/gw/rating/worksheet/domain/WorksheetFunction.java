/*
 * Records a function call in a worksheet. It prints as object.name()<value>, followed by its
 * argument operands in braces. toXml writes class name, name, type and object name as attributes
 * before writeXml adds the shared attributes and the children. fromXml reads the same four
 * attributes and then lets readXml restore the rest.
 */
package gw.rating.worksheet.domain;

import gw.xml.parser2.PLXMLNode;

/**
 * A function call: the function, its class, the object it is called on, and its arguments as operands.
 */
public class WorksheetFunction extends WorksheetOperand {
  private String _className;
  private String _name;
  private String _type;
  private String _objectName;
  private Object _objectValue;

  public String getClassName() {
    return _className;
  }

  public void setClassName(String value) {
    _className = value;
  }

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  public String getType() {
    return _type;
  }

  public void setType(String value) {
    _type = value;
  }

  public void setObjectName(String value) {
    _objectName = value;
  }

  public void setObjectValue(Object value) {
    _objectValue = value;
  }

  @Override
  public void pseudoCode(StringBuilder buffer, boolean printValues) {
    buildStringStart(buffer, printValues);
    // With no object name the call prints bare, as name(); with object name policy and name rate
    // it prints policy.rate().
    buffer.append(_objectName == null ? "" : _objectName + ".").append(_name).append("()");
    appendValue(buffer, printValues);
    buildStringEnd(buffer, printValues);
  }

  @Override
  public PLXMLNode toXml() {
    PLXMLNode me = new PLXMLNode(getWorksheetClass());
    me.setAttributeValue("ClassName", _className == null ? null : String.valueOf(_className));
    me.setAttributeValue("Name", _name == null ? null : String.valueOf(_name));
    me.setAttributeValue("Type", _type == null ? null : String.valueOf(_type));
    // The object value is not written, so a round trip through XML keeps only the object name.
    me.setAttributeValue("ObjectName", _objectName == null ? null : String.valueOf(_objectName));
    writeXml(me, true);
    return me;
  }

  @Override
  public void fromXml(PLXMLNode elem) {
    _className = elem.getAttributeValue("ClassName");
    _name = elem.getAttributeValue("Name");
    _type = elem.getAttributeValue("Type");
    _objectName = elem.getAttributeValue("ObjectName");
    readXml(elem);
  }

  @Override
  public String getWorksheetClass() {
    return "Function";
  }
}
