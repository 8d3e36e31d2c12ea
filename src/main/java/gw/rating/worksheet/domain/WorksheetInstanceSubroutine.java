/*
 * Records a call on an object that yields no value. It prints as object.function() with no value
 * brackets, then its operands in braces. toXml writes function name, type, object name and object
 * type as attributes ahead of the shared ones. fromXml restores these four attributes and then
 * calls readXml for the operator, parentheses, value text and children.
 */
package gw.rating.worksheet.domain;

import gw.xml.parser2.PLXMLNode;

/**
 * A call of a function that returns nothing, on an object.
 */
public class WorksheetInstanceSubroutine extends WorksheetOperand {
  private String _functionName;
  private String _type;
  private Object _object;
  private String _objectName;
  private String _objectType;

  public String getFunctionName() {
    return _functionName;
  }

  public void setFunctionName(String value) {
    _functionName = value;
  }

  public String getType() {
    return _type;
  }

  public void setType(String value) {
    _type = value;
  }

  public Object getObject() {
    return _object;
  }

  public void setObject(Object value) {
    _object = value;
  }

  public void setObjectName(String value) {
    _objectName = value;
  }

  public void setObjectType(String value) {
    _objectType = value;
  }

  @Override
  public void pseudoCode(StringBuilder buffer, boolean printValues) {
    buildStringStart(buffer, printValues);
    // Unlike a function node, it never appends the value, so printValues only affects the operands
    // printed inside the braces.
    buffer.append(_objectName == null ? "" : _objectName + ".").append(_functionName).append("()");
    buildStringEnd(buffer, printValues);
  }

  @Override
  public PLXMLNode toXml() {
    // The held object is not written as an attribute, so after fromXml, getObject returns what was
    // set before, or null on a new instance.
    PLXMLNode me = new PLXMLNode(getWorksheetClass());
    me.setAttributeValue("FunctionName", _functionName == null ? null : String.valueOf(_functionName));
    me.setAttributeValue("Type", _type == null ? null : String.valueOf(_type));
    me.setAttributeValue("ObjectName", _objectName == null ? null : String.valueOf(_objectName));
    me.setAttributeValue("ObjectType", _objectType == null ? null : String.valueOf(_objectType));
    writeXml(me, true);
    return me;
  }

  @Override
  public void fromXml(PLXMLNode elem) {
    _functionName = elem.getAttributeValue("FunctionName");
    _type = elem.getAttributeValue("Type");
    _objectName = elem.getAttributeValue("ObjectName");
    _objectType = elem.getAttributeValue("ObjectType");
    readXml(elem);
  }

  @Override
  public String getWorksheetClass() {
    return "InstanceSubroutine";
  }
}
