/*
 * Models a worksheet operand that carries a name and a type string. It writes itself into a
 * pseudo-code buffer, optionally followed by its current value in angle brackets. It also
 * round-trips through an XML node named "Variable", with Name and Type attributes, handing the
 * remaining content to the inherited writeXml and readXml.
 */
package gw.rating.worksheet.domain;

import gw.config.CommonServices;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.xml.parser2.PLXMLNode;

import manifold.internal.runtime.Bootstrap;

public class WorksheetVariable extends WorksheetOperand implements IGosuClassObject {

  String _name;
  String _type;

  static {
    // Runs the manifold runtime bootstrap once, when the class is loaded.
    Bootstrap.init();
  }

  public String getName() {
    return _name;
  }

  public void setName(String name) {
    _name = name;
  }

  public String getType() {
    return _type;
  }

  public void setType(String type) {
    _type = type;
  }

  @Override
  public void pseudoCode(StringBuilder buffer, boolean printValues) {
    super.buildStringStart(buffer, printValues);
    buffer.append(_name);
    if (printValues) {
      Object value = getValue();
      // Non-string values go through the coercion manager, and strings are appended as they are; a
      // null value appends "null", giving for example "rate<null>".
      buffer.append("<").append(!(value instanceof String) && value != null ? CommonServices.getCoercionManager().makeStringFrom(value) : (String) value).append(">");
    }
    super.buildStringEnd(buffer, printValues);
  }

  @Override
  public PLXMLNode toXml() {
    var me = new PLXMLNode(getWorksheetClass());
    me.setAttributeValue("Name", _name);
    me.setAttributeValue("Type", _type);
    writeXml(me, true);
    return me;
  }

  @Override
  public void fromXml(PLXMLNode elem) {
    // Reads the same attribute names that toXml writes.
    _name = elem.getAttributeValue("Name");
    _type = elem.getAttributeValue("Type");
    readXml(elem);
  }

  @Override
  public String getWorksheetClass() {
    return "Variable";
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
