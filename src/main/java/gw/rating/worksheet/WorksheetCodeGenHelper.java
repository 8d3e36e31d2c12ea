package gw.rating.worksheet;

import gw.lang.function.IProcedure0;
import gw.rating.flow.domain.CalcStepOperand;
import gw.rating.flow.domain.CalcStepVariable;
import gw.rating.flow.domain.GenerationContext;
import gw.rating.flow.domain.RateFunctionArgument;
import gw.rating.flow.domain.Statement;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

/**
 * Wraps generated routine code in calls to the routine's execution logger, so a run records its
 * worksheet: each operand through the term wrapper of its operator, statements and conditionals
 * through the logger's frames. With worksheets off the code is generated unwrapped.
 */
public class WorksheetCodeGenHelper {
  /** The routine's logger symbol, RateRoutineExecutionLogger.LOGGER_NAME. */
  private static final String LOG = "_log";
  private final GenerationContext _context;

  public WorksheetCodeGenHelper(GenerationContext context) {
    _context = context;
  }

  /**
   * Generates the operand's value; with worksheets on, as the argument of its term wrapper: a
   * constant through co, a variable through vr with its name, anything else through no.
   */
  public void wrapOperand(CalcStepOperand operand, IProcedure0 generateValue) {
    if (!_context.isWorksheetsEnabled() || operand == null) {
      generateValue.invoke();
      return;
    }
    String term = LOG + "." + termWrapper(operand.getOperatorType());
    if (CalcStepOperandType.TC_CONSTANT.equals(operand.getOperandType())) {
      _context.append(term + ".co(");
      generateValue.invoke();
      _context.append(")");
    } else if (operand instanceof CalcStepVariable) {
      _context.append(term + ".vr(\"" + ((CalcStepVariable) operand).getVariableKey() + "\", ");
      generateValue.invoke();
      _context.append(")");
    } else {
      _context.append(term + ".no(\\ -> ");
      generateValue.invoke();
      _context.append(")");
    }
  }

  /** Generates a rate function argument; with worksheets on, as a logged argument named for its parameter. */
  public void wrapArgument(RateFunctionArgument argument, IProcedure0 generateArgument) {
    if (!_context.isWorksheetsEnabled()) {
      generateArgument.invoke();
      return;
    }
    _context.append(LOG + ".arg(\"" + argument.getParameter() + "\", \\ -> ");
    generateArgument.invoke();
    _context.append(")");
  }

  /** Generates the statement; with worksheets on, inside a logged method frame named for its kind. */
  public void wrapStatement(Statement statement, IProcedure0 generateStatement) {
    if (!_context.isWorksheetsEnabled()) {
      generateStatement.invoke();
      return;
    }
    _context.append(LOG + ".method(\"" + (statement == null ? "" : statement.getClass().getSimpleName()) + "\", \\ -> {\n");
    generateStatement.invoke();
    _context.append("\n})");
  }

  public void beginConditional(int index) {
    _context.append(LOG + ".beginConditional(" + (index == 0) + ")\n");
  }

  public void setConditionalResult(String varName) {
    _context.append(LOG + ".setConditionalResult(" + varName + ")\n");
  }

  public void endConditional(boolean last) {
    _context.append(LOG + ".endConditional(" + last + ")\n");
  }

  public void logElse() {
    _context.append(LOG + ".els()");
  }

  /** The logger property holding the term wrapper of the operator. */
  static String termWrapper(CalcStepOperatorType op) {
    if (op == null || CalcStepOperatorType.TC_STORE.equals(op)) {
      return "Term";
    }
    switch (op.getCode()) {
      case "add": return "Addition";
      case "subtract": return "Subtraction";
      case "multiply": return "Multiplication";
      case "divide": return "Division";
      case "equals": return "EqualTo";
      case "notequals": return "NotEqual";
      case "lessthan": return "LessThan";
      case "lessthanorequals": return "LessThanEqual";
      case "greaterthan": return "GreaterThan";
      case "greaterthanorequals": return "GreaterThanEqual";
      case "and": return "LogicalAnd";
      case "or": return "LogicalOr";
      case "in": return "TypekeyIn";
      case "notin": return "TypekeyNotIn";
      default: return "Term";
    }
  }
}
