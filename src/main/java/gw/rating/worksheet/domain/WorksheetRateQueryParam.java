/*
 * Prints a rate query parameter as name=value, using the raw value with no angle brackets, and
 * writes its name as a Name attribute beside the shared operand attributes.
 */
package gw.rating.worksheet.domain;

import gw.xml.parser2.PLXMLNode;

/**
 * A parameter of a rate table query: the match op and the value looked up.
 */
public class WorksheetRateQueryParam extends WorksheetOperand {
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
    // The value prints even when printValues is false, and a null value prints as null, so the
    // text reads State=null.
    buffer.append(_name).append('=').append(getValue());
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
    _name = elem.getAttributeValue("Name");
    readXml(elem);
  }

  @Override
  public String getWorksheetClass() {
    return "RateQueryParam";
  }
}
