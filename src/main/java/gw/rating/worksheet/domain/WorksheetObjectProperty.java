/*
 * Records a property read from a named object. It prints as object.property with the value in
 * angle brackets, then its operands in braces. toXml writes object name, object type, property
 * name and type as attributes ahead of the shared operand attributes. fromXml reads those four
 * attributes before readXml, so a written node reads back with every field except the object
 * value.
 */
package gw.rating.worksheet.domain;

import gw.xml.parser2.PLXMLNode;

/**
 * A property read from an object in scope: the object, its type and value, and the property.
 */
public class WorksheetObjectProperty extends WorksheetOperand {
  private String _objectName;
  private String _objectType;
  private Object _objectValue;
  private String _propertyName;
  private String _type;

  public void setObjectName(String value) {
    _objectName = value;
  }

  public void setObjectType(String value) {
    _objectType = value;
  }

  public void setObjectValue(Object value) {
    _objectValue = value;
  }

  public String getPropertyName() {
    return _propertyName;
  }

  public void setPropertyName(String value) {
    _propertyName = value;
  }

  public String getType() {
    return _type;
  }

  public void setType(String value) {
    _type = value;
  }

  @Override
  public void pseudoCode(StringBuilder buffer, boolean printValues) {
    buildStringStart(buffer, printValues);
    // Unlike function nodes, the object name is printed even when null, which StringBuilder
    // renders as null, so the text reads null.Premium.
    buffer.append(_objectName).append('.').append(_propertyName);
    appendValue(buffer, printValues);
    buildStringEnd(buffer, printValues);
  }

  @Override
  public PLXMLNode toXml() {
    PLXMLNode me = new PLXMLNode(getWorksheetClass());
    me.setAttributeValue("ObjectName", _objectName == null ? null : String.valueOf(_objectName));
    me.setAttributeValue("ObjectType", _objectType == null ? null : String.valueOf(_objectType));
    me.setAttributeValue("PropertyName", _propertyName == null ? null : String.valueOf(_propertyName));
    me.setAttributeValue("Type", _type == null ? null : String.valueOf(_type));
    writeXml(me, true);
    return me;
  }

  @Override
  public void fromXml(PLXMLNode elem) {
    // Attribute reads come first and readXml last, matching toXml, which writes these attributes
    // before writeXml adds the children.
    _objectName = elem.getAttributeValue("ObjectName");
    _objectType = elem.getAttributeValue("ObjectType");
    _propertyName = elem.getAttributeValue("PropertyName");
    _type = elem.getAttributeValue("Type");
    readXml(elem);
  }

  @Override
  public String getWorksheetClass() {
    return "ObjectProperty";
  }
}
