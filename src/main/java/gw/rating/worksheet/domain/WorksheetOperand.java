package gw.rating.worksheet.domain;

import gw.config.CommonServices;
import gw.rating.RateRoutineExecutionOperator;
import gw.xml.parser2.PLXMLNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a worksheet: a value combined into the expression by its operator, inside its
 * parentheses, with the operands it was computed from. It prints as pseudo-code and writes and
 * reads itself as XML.
 */
public abstract class WorksheetOperand extends WorksheetEntry implements WorksheetXmlSerializable {
  private Object _value;
  private RateRoutineExecutionOperator _operator;
  private int _leftParentheses;
  private int _rightParentheses;
  private String[] _displayHints;
  private final List<WorksheetOperand> _operands = new ArrayList<>();

  public Object getValue() {
    return _value;
  }

  public void setValue(Object value) {
    _value = value;
  }

  public RateRoutineExecutionOperator getOperator() {
    return _operator;
  }

  public void setOperator(RateRoutineExecutionOperator operator) {
    _operator = operator;
  }

  public void setLeftParentheses(int leftParentheses) {
    _leftParentheses = leftParentheses;
  }

  public void setRightParentheses(int rightParentheses) {
    _rightParentheses = rightParentheses;
  }

  public void setDisplayHints(String[] displayHints) {
    _displayHints = displayHints;
  }

  /** The operands this one was computed from, in order. */
  public List<WorksheetOperand> getOperands() {
    return _operands;
  }

  /** The operator's text and the opening parentheses. */
  protected void buildStringStart(StringBuilder buffer, boolean printValues) {
    if (_operator != null && !_operator.getText().isEmpty()) {
      buffer.append(_operator.getText()).append(' ');
    }
    buffer.append("(".repeat(_leftParentheses));
  }

  /** The operands in braces, when there are any, and the closing parentheses. */
  protected void buildStringEnd(StringBuilder buffer, boolean printValues) {
    if (!_operands.isEmpty()) {
      buffer.append(" {");
      for (int i = 0; i < _operands.size(); i++) {
        buffer.append(i == 0 ? "" : " ");
        _operands.get(i).pseudoCode(buffer, printValues);
      }
      buffer.append('}');
    }
    buffer.append(")".repeat(_rightParentheses));
  }

  /** The value as the worksheet shows it, in angle brackets. */
  protected void appendValue(StringBuilder buffer, boolean printValues) {
    if (printValues) {
      buffer.append('<').append(_value instanceof String || _value == null ? (String) _value : CommonServices.getCoercionManager().makeStringFrom(_value)).append('>');
    }
  }

  /** Writes the operator, parentheses, hints, value (when asked) and the operands. */
  protected void writeXml(PLXMLNode me, boolean writeValue) {
    me.setAttributeValue("Operator", _operator == null ? null : _operator.name());
    me.setAttributeValue("LeftParentheses", String.valueOf(_leftParentheses));
    me.setAttributeValue("RightParentheses", String.valueOf(_rightParentheses));
    me.setAttributeValue("DisplayHints", _displayHints == null ? null : String.join(",", _displayHints));
    if (writeValue && _value != null) {
      me.setAttributeValue("Value", _value instanceof String ? (String) _value : CommonServices.getCoercionManager().makeStringFrom(_value));
    }
    _operands.forEach(operand -> me.addChild(operand.toXml()));
  }

  /** Reads what writeXml wrote; the value comes back as its text. */
  protected void readXml(PLXMLNode elem) {
    String operator = elem.getAttributeValue("Operator");
    _operator = operator == null ? null : RateRoutineExecutionOperator.valueOf(operator);
    _leftParentheses = Integer.parseInt(elem.getAttributeValue("LeftParentheses"));
    _rightParentheses = Integer.parseInt(elem.getAttributeValue("RightParentheses"));
    String hints = elem.getAttributeValue("DisplayHints");
    _displayHints = hints == null ? null : hints.split(",");
    _value = elem.getAttributeValue("Value");
    _operands.clear();
    for (PLXMLNode child : elem.getChildren()) {
      _operands.add(fromXmlNode(child));
    }
  }

  /** The node an element holds, by its worksheet class. */
  public static WorksheetOperand fromXmlNode(PLXMLNode elem) {
    try {
      WorksheetOperand operand = (WorksheetOperand) Class.forName(WorksheetOperand.class.getPackageName() + ".Worksheet" + elem.getName())
          .getConstructor().newInstance();
      operand.fromXml(elem);
      return operand;
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Not a worksheet node: " + elem.getName(), e);
    }
  }

  @Override
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  @Override
  public PLXMLNode toXml() {
    PLXMLNode me = new PLXMLNode(getWorksheetClass());
    writeXml(me, true);
    return me;
  }

  @Override
  public void fromXml(PLXMLNode elem) {
    readXml(elem);
  }
}
