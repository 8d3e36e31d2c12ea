package gw.rating.flow;

import typekey.CalcStepOperatorCategory;
import typekey.CalcStepOperatorType;

/**
 * The Gosu text of calc step operators: arithmetic symbols, comparison and logical operators, and
 * the method a containment (typekey inclusion) test calls.
 */
public class CalcStepOperatorTypeEnhancement {

  private CalcStepOperatorTypeEnhancement() {
  }

  /** The arithmetic or assignment symbol, e.g. "*" for multiply. */
  public static String getSymbol(CalcStepOperatorType op) {
    switch (op == null ? "store" : op.getCode()) {
      case "add": return "+";
      case "subtract": return "-";
      case "multiply": return "*";
      case "divide": return "/";
      case "store": return "=";
      default: return getComparisonOperator(op);
    }
  }

  public static String getLogicalOperator(CalcStepOperatorType op) {
    return CalcStepOperatorType.TC_OR.equals(op) ? "or" : "and";
  }

  public static String getComparisonOperator(CalcStepOperatorType op) {
    switch (op.getCode()) {
      case "equals": return "==";
      case "notequals": return "!=";
      case "lessthan": return "<";
      case "lessthanorequals": return "<=";
      case "greaterthan": return ">";
      case "greaterthanorequals": return ">=";
      default: throw new IllegalArgumentException("Not a comparison operator: " + op.getCode());
    }
  }

  public static boolean isIsContainmentOperator(CalcStepOperatorType op) {
    return op.hasCategory(CalcStepOperatorCategory.TC_INCLUSION);
  }

  /** The method of the left value that tests it against the collection on the right. */
  public static String getContainmentOperator(CalcStepOperatorType op) {
    return CalcStepOperatorType.TC_NOTIN.equals(op) ? "isNotIn" : "isIn";
  }

  /** How the editor shows the operator: its symbol or word. */
  public static String getLabelForDisplay(CalcStepOperatorType op) {
    if (op.hasCategory(CalcStepOperatorCategory.TC_LOGICAL)) {
      return getLogicalOperator(op);
    }
    if (op.hasCategory(CalcStepOperatorCategory.TC_INCLUSION)) {
      return CalcStepOperatorType.TC_NOTIN.equals(op) ? "not in" : "in";
    }
    return getSymbol(op);
  }
}
