package gw.rating.worksheet.domain;

import gw.xml.parser2.PLXMLNode;

/**
 * A rate table query: the table, the factor read, where it came from, and the parameters as operands.
 */
public class WorksheetRateQuery extends WorksheetOperand {
  private String _tableCode;
  private String _tableName;
  private String _factorName;
  private String _factorSource;
  private String _type;

  public String getTableCode() {
    return _tableCode;
  }

  public void setTableCode(String value) {
    _tableCode = value;
  }

  public String getTableName() {
    return _tableName;
  }

  public void setTableName(String value) {
    _tableName = value;
  }

  public void setFactorName(String value) {
    _factorName = value;
  }

  public String getFactorSource() {
    return _factorSource;
  }

  public void setFactorSource(String value) {
    _factorSource = value;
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
    buffer.append(_tableName).append('[').append(_factorName).append(']');
    appendValue(buffer, printValues);
    buildStringEnd(buffer, printValues);
  }

  /** The type of a query of one factor of a table with one factor column. */
  public static String getSingleFactorType() {
    return "SingleFactor";
  }

  /** The type of a query of one factor of a table with several factor columns. */
  public static String getMultiFactorType() {
    return "MultiFactor";
  }

  /** The type of a query of several factors at once. */
  public static String getMultiFactorVarType() {
    return "MultiFactorVar";
  }

  @Override
  public PLXMLNode toXml() {
    PLXMLNode me = new PLXMLNode(getWorksheetClass());
    me.setAttributeValue("TableCode", _tableCode == null ? null : String.valueOf(_tableCode));
    me.setAttributeValue("TableName", _tableName == null ? null : String.valueOf(_tableName));
    me.setAttributeValue("FactorName", _factorName == null ? null : String.valueOf(_factorName));
    me.setAttributeValue("FactorSource", _factorSource == null ? null : String.valueOf(_factorSource));
    me.setAttributeValue("Type", _type == null ? null : String.valueOf(_type));
    writeXml(me, true);
    return me;
  }

  @Override
  public void fromXml(PLXMLNode elem) {
    _tableCode = elem.getAttributeValue("TableCode");
    _tableName = elem.getAttributeValue("TableName");
    _factorName = elem.getAttributeValue("FactorName");
    _factorSource = elem.getAttributeValue("FactorSource");
    _type = elem.getAttributeValue("Type");
    readXml(elem);
  }

  @Override
  public String getWorksheetClass() {
    return "RateQuery";
  }
}
