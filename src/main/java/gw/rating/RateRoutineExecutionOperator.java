package gw.rating;

/**
 * The operator a logged term is combined with. Its symbol is the code of the calc step operator
 * type it stands for; its text is how a worksheet prints it.
 */
public enum RateRoutineExecutionOperator {
  Blank("", ""),
  Dot("dot", "."),
  Store("store", "="),
  Add("add", "+"),
  Subtract("subtract", "-"),
  Multiply("multiply", "*"),
  Divide("divide", "/"),
  EqualTo("equals", "=="),
  NotEqual("notequals", "!="),
  LessThan("lessthan", "<"),
  LessThanEqual("lessthanorequals", "<="),
  GreaterThan("greaterthan", ">"),
  GreaterThanEqual("greaterthanorequals", ">="),
  And("and", "and"),
  Or("or", "or"),
  In("in", "in"),
  NotIn("notin", "not in");

  private final String _symbol;
  private final String _text;

  RateRoutineExecutionOperator(String symbol, String text) {
    _symbol = symbol;
    _text = text;
  }

  /** The code of the calc step operator type; empty for none. */
  public String getSymbol() {
    return _symbol;
  }

  /** How a worksheet prints the operator. */
  public String getText() {
    return _text;
  }

  /** The operator of a calc step operator type code; Blank for none or an unknown code. */
  public static RateRoutineExecutionOperator forSymbol(String symbol) {
    for (RateRoutineExecutionOperator op : values()) {
      if (op._symbol.equals(symbol)) {
        return op;
      }
    }
    return Blank;
  }
}
