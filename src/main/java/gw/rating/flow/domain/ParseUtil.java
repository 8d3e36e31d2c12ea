/*
 * Parses a routine's flat, ordered list of step definitions into a tree of statements by recursive
 * descent, and turns each step operand definition into a calc step operand. A one-element int
 * array is the shared cursor. getStatements starts it at zero, and parseBlock reads steps until
 * one that closes a block. parseIf, parseLoop and parseAssignment move it past the steps they
 * consume, so each step is consumed once. Errors are recorded on a highlight element for the step
 * or operand, and parsing goes on. The rate-table checks look up definitions for the routine's
 * policy line through QueryUtils.
 */
package gw.rating.flow.domain;

import com.google.common.collect.ImmutableList;

import entity.CalcRoutineDefinition;
import entity.CalcStepDefinition;
import entity.CalcStepDefinitionArgument;
import entity.CalcStepDefinitionOperand;
import entity.CalcStepDefinitionRateFactor;
import entity.RateTableColumn;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import gw.api.locale.DisplayKey;
import gw.rating.flow.CalcStepDefinitionOperandEnhancement;
import gw.rating.flow.util.QueryUtils;
import gw.util.Pair;
import gw.validation.PCValidationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;
import typekey.CalcStepType;

/**
 * Turns a routine's ordered step definitions into statements and their operands into calc step
 * operands, and names the variables of the generated code. Problems found on the way (an unknown
 * rate table or column, a step out of place) are recorded on the step or operand they concern.
 */
public class ParseUtil {
  /**
   * The prefixes keep in-scope and local identifiers apart, so a parameter and a local both named
   * "x" become "$x" and "_x".
   */
  static final String IN_SCOPE_PREFIX = "$";
  static final String LOCAL_PREFIX = "_";
  static final String LOOP_PREFIX = "_l_";
  /**
   * The suffix is appended to whatever is passed, so "_l_vehicle" gives "_l_vehicle_idx".
   */
  static final String LOOP_INDEX_SUFFIX = "_idx";

  /**
   * No instances; every member is static.
   */
  private ParseUtil() {
  }

  /** The identifier of an in-scope parameter, e.g. "$policyline". */
  public static String getInScopeVariableKey(String name) {
    return IN_SCOPE_PREFIX + name;
  }

  /** The identifier of a local variable, e.g. "_basePremium". */
  public static String getLocalVariableKey(String name) {
    return LOCAL_PREFIX + name;
  }

  /** The identifier of a loop variable, e.g. "_l_vehicle". */
  public static String getLoopVariableKey(String name) {
    return LOOP_PREFIX + name;
  }

  /** The identifier of a loop's index, from the loop variable's key or name. */
  public static String getLoopIndexVariableKey(String loopVariable) {
    return loopVariable + LOOP_INDEX_SUFFIX;
  }

  /**
   * The statements of the steps, in order: assignments (with the continuation steps after them),
   * if/else-if/else blocks up to their end-if, loops up to their end-loop, void function calls and
   * comments.
   */
  public static List<Statement> getStatements(List<CalcStepDefinition> steps, PCValidationContext context) {
    // The cursor is an array so that the nested parse methods can move it forward while each
    // returns its own statement or list.
    int[] index = {0};
    List<Statement> statements = parseBlock(steps, index, context, Set.of());
    // Steps left over close a block that was never opened.
    while (index[0] < steps.size()) {
      stepError(steps.get(index[0]), context, "Validation.Rating.RateRoutineDefinition.Step.Unexpected");
      // The stray closing step is skipped and parsing resumes after it, so [assign, endif, assign]
      // yields both assignments and one error on the endif. A continue step that does not directly
      // follow an assignment also ends up here.
      index[0]++;
      statements.addAll(parseBlock(steps, index, context, Set.of()));
    }
    return statements;
  }

  private static List<Statement> parseBlock(List<CalcStepDefinition> steps, int[] index, PCValidationContext context,
                                            Set<CalcStepType> terminators) {
    List<Statement> statements = new ArrayList<>();
    while (index[0] < steps.size()) {
      CalcStepDefinition step = steps.get(index[0]);
      CalcStepType type = step.getStepType();
      // A terminator is left unconsumed, for the caller to handle.
      if (terminators.contains(type)) {
        return statements;
      }
      // Closing steps are not consumed here, so that the enclosing parseIf or parseLoop, or
      // getStatements at top level, can check whether the step fits.
      if (CalcStepType.TC_ELSE.equals(type) || CalcStepType.TC_ELSEIF.equals(type) || CalcStepType.TC_ENDIF.equals(type)
          || CalcStepType.TC_ENDLOOP.equals(type) || CalcStepType.TC_CONTINUE.equals(type)) {
        return statements;
      }
      // The cursor moves past the head step before dispatch, so the branch parsers start at the
      // first step after it.
      index[0]++;
      if (CalcStepType.TC_COMMENT.equals(type)) {
        CalcStepDefinitionOperand operand = step.getPrimaryOperand();
        // A comment step with no primary operand gives an empty comment.
        statements.add(new CommentStatement(operand == null ? "" : operand.getConstantValue(), highlight(step)));
      } else if (CalcStepType.TC_VOIDFUNCTION.equals(type)) {
        statements.add(new VoidFunctionStatement(createCalcStepOperand(step.getPrimaryOperand(), context), highlight(step)));
      } else if (CalcStepType.TC_IF.equals(type)) {
        statements.add(parseIf(step, steps, index, context));
      } else if (CalcStepType.TC_LOOP.equals(type)) {
        statements.add(parseLoop(step, steps, index, context));
      } else {
        // Any step type not matched above is parsed as an assignment.
        statements.add(parseAssignment(step, steps, index, context));
      }
    }
    return statements;
  }

  private static Statement parseAssignment(CalcStepDefinition step, List<CalcStepDefinition> steps, int[] index, PCValidationContext context) {
    List<CalcStepOperand> operands = new ArrayList<>();
    operands.add(createCalcStepOperand(step.getPrimaryOperand(), context));
    // Consecutive continue steps add their primary operands to the assignment. An assignment at 3
    // with continues at 4 and 5 gets three operands, and the cursor ends at 6.
    while (index[0] < steps.size() && CalcStepType.TC_CONTINUE.equals(steps.get(index[0]).getStepType())) {
      operands.add(createCalcStepOperand(steps.get(index[0]).getPrimaryOperand(), context));
      index[0]++;
    }
    return new AssignmentStatement(step.getStoreLocation(), step.getInScopeParam(), step.getInScopeValue(), step.getStoreType(),
        operands, highlight(step));
  }

  private static Statement parseIf(CalcStepDefinition ifStep, List<CalcStepDefinition> steps, int[] index, PCValidationContext context) {
    List<Pair<CalcStepOperand, Statement>> conditions = new ArrayList<>();
    CalcStepDefinition branchStep = ifStep;
    while (true) {
      // An else branch is stored with a null condition.
      CalcStepOperand condition = CalcStepType.TC_ELSE.equals(branchStep.getStepType()) ? null : createCondition(branchStep, context);
      // The branch body runs until the next else, else-if, end-if, end-loop or continue step.
      List<Statement> body = parseBlock(steps, index, context, Set.of());
      conditions.add(new Pair<>(condition, new CompoundStatement(ImmutableList.copyOf(body))));
      // When the steps run out, the error is recorded on the if step itself, and the branches
      // parsed so far are kept.
      if (index[0] >= steps.size()) {
        stepError(ifStep, context, "Validation.Rating.RateRoutineDefinition.If.NoEnd");
        break;
      }
      CalcStepDefinition next = steps.get(index[0]);
      // For [if, a, elseif, b, else, c, endif] this yields three condition-body pairs, the last
      // with a null condition, and the cursor ends after the end-if.
      if (CalcStepType.TC_ENDIF.equals(next.getStepType())) {
        index[0]++;
        break;
      }
      if (!CalcStepType.TC_ELSEIF.equals(next.getStepType()) && !CalcStepType.TC_ELSE.equals(next.getStepType())
          || CalcStepType.TC_ELSE.equals(branchStep.getStepType())) {
        // An end-loop or a branch after the else does not belong to this if.
        stepError(next, context, "Validation.Rating.RateRoutineDefinition.Step.Unexpected");
        // The offending step is consumed. For an end-loop that belongs to an enclosing loop, that
        // loop then runs to the end of the steps and reports that it has no end.
        index[0]++;
        break;
      }
      // The else-if or else step becomes the next branch head and is consumed.
      branchStep = next;
      index[0]++;
    }
    return new IfStatement(conditions, highlight(ifStep));
  }

  /**
   * The condition of an if or else-if step: its sub-operands paired (each odd-ordered operand with
   * the next, a comparison with its left side; the primary operand at order 0 holds no condition).
   */
  private static CalcStepOperand createCondition(CalcStepDefinition step, PCValidationContext context) {
    List<Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand>> pairs =
        CalcStepDefinitionOperandEnhancement.getConditionalSubOperands(orderedOperands(step));
    return new ConditionalOperand(pairs, context, null, 0, 0, highlight(step));
  }

  private static Statement parseLoop(CalcStepDefinition step, List<CalcStepDefinition> steps, int[] index, PCValidationContext context) {
    // The iterable is built before the body is parsed, because the body's parse moves the cursor
    // past the loop's steps.
    CalcStepOperand iterable = createCalcStepOperand(step.getPrimaryOperand(), context);
    List<Statement> body = parseBlock(steps, index, context, Set.of());
    // A missing end-loop is recorded as an error, but the loop is still built from the body parsed
    // so far.
    if (index[0] < steps.size() && CalcStepType.TC_ENDLOOP.equals(steps.get(index[0]).getStepType())) {
      index[0]++;
    } else {
      stepError(step, context, "Validation.Rating.RateRoutineDefinition.Loop.NoEnd");
    }
    // With an unusable iterable, the error is recorded and the body's statements are returned as a
    // plain block instead of a loop.
    if (!(iterable instanceof CalcStepVariable) || !LoopStatement.isValidLoopIterableOperandType(iterable.getOperandType())) {
      stepError(step, context, "Validation.Rating.RateRoutineDefinition.Iterable.Invalid");
      return new CompoundStatement(ImmutableList.copyOf(body));
    }
    LoopIterableOperand loopIterable = new LoopIterableOperand((CalcStepValueOperand) iterable, highlight(step.getPrimaryOperand()));
    return new LoopStatement(step.getStoreLocation(), step.getStoreType(), loopIterable, ImmutableList.copyOf(body), highlight(step));
  }

  /** The operand of a step operand definition, by its operand type. */
  public static CalcStepOperand createCalcStepOperand(CalcStepDefinitionOperand def, PCValidationContext context) {
    // A missing definition gives an operand with no operator and no parentheses.
    if (def == null) {
      return new OperatorWithNoOperand(null, 0, 0);
    }
    CalcStepOperatorType op = def.getOperatorType();
    // The groups hold the parentheses themselves, e.g. "((".
    int left = def.getLeftParenthesisGroup() == null ? 0 : def.getLeftParenthesisGroup().trim().length();
    int right = def.getRightParenthesisGroup() == null ? 0 : def.getRightParenthesisGroup().trim().length();
    RateRoutineHighlightElement highlight = highlight(def);
    CalcStepOperandType type = def.getOperandType();
    if (CalcStepOperandType.TC_LOCALVAR.equals(type)) {
      return new LocalVariableOperand(def.getVariableName(), def.getVariableFieldName(), def.getInScopeValueType(), op, left, right, highlight);
    }
    if (CalcStepOperandType.TC_LOOPVAR.equals(type)) {
      return new LoopVariableOperand(def.getVariableName(), def.getVariableFieldName(), def.getInScopeValueType(), op, left, right, highlight);
    }
    if (CalcStepOperandType.TC_INSCOPE.equals(type)) {
      return new InScopeValueOperand(def.getInScopeParam(), def.getInScopeValue(), def.getInScopeValueType(), op, left, right, highlight);
    }
    if (CalcStepOperandType.TC_RATETABLE.equals(type)) {
      // The rate-table checks run on this operand alone, wrapped in a one-element list.
      List<CalcStepDefinitionOperand> self = List.of(def);
      performRateTableExistsValidation(self, context);
      performRateTableColumnValidation(self, context);
      List<String> factors = new ArrayList<>();
      // The factor names keep the order of the definition's return factor columns.
      for (CalcStepDefinitionRateFactor factor : def.getReturnFactorColumns()) {
        factors.add(factor.getColumnName());
      }
      List<RateTableStepArgument> args = new ArrayList<>();
      for (CalcStepDefinitionArgument arg : def.getArgumentSources()) {
        args.add(RateTableStepArgument.create(arg));
      }
      return new RateTableQueryOperand(def.getTableCode(), op, factors, args, left, right, highlight);
    }
    if (CalcStepOperandType.TC_RATEFUNC.equals(type)) {
      return new RateFunctionOperand(def, op, left, right);
    }
    // A null operand type is treated as a constant.
    if (CalcStepOperandType.TC_CONSTANT.equals(type) || type == null) {
      String value = def.getConstantValue();
      // For example, "7", "-12.50" and "3.5bd" become numeric constants, while ".5", "1e3",
      // "1,000" and a null value stay plain constants.
      if (value != null && value.trim().matches("-?\\d+(\\.\\d+)?(bd)?")) {
        return new NumericConstantOperand(value, op, left, right, highlight);
      }
      return new ConstantOperand(value, op, left, right, highlight);
    }
    // For an unsupported type, the error names the type, and the result still keeps the operator
    // and parenthesis counts.
    highlight.addToContextOrThrow(context, DisplayKey.get("Validation.Rating.RateRoutineDefinition.Operand.Unsupported", type), false);
    return new OperatorWithNoOperand(op, left, right);
  }

  /** Records an error on each rate-table operand whose table has no definition for the routine's line. */
  public static void performRateTableExistsValidation(List<CalcStepDefinitionOperand> operands, PCValidationContext context) {
    for (CalcStepDefinitionOperand operand : operands) {
      // Operands that are not rate-table lookups are ignored.
      if (CalcStepOperandType.TC_RATETABLE.equals(operand.getOperandType()) && tableOf(operand) == null) {
        highlight(operand).addToContextOrThrow(context,
            DisplayKey.get("Validation.Rating.RateRoutineDefinition.RateTable.Missing", operand.getTableCode()), false);
      }
    }
  }

  /**
   * Records an error on each rate-table operand that reads a factor or passes an argument the
   * table definition has no column for.
   */
  public static void performRateTableColumnValidation(List<CalcStepDefinitionOperand> operands, PCValidationContext context) {
    for (CalcStepDefinitionOperand operand : operands) {
      // Operands that are not rate-table lookups, and tables with no definition, are skipped. The
      // missing table itself is reported by performRateTableExistsValidation.
      RateTableDefinition table = CalcStepOperandType.TC_RATETABLE.equals(operand.getOperandType()) ? tableOf(operand) : null;
      if (table == null) {
        continue;
      }
      Set<String> factors = new HashSet<>();
      // Factor names come from the table's factor columns. Parameter names come from the parameter
      // columns of every match operation.
      Arrays.stream(table.getFactors()).forEach(column -> factors.add(column.getColumnName()));
      Set<String> params = new HashSet<>();
      for (RateTableMatchOp matchOp : table.getMatchOps()) {
        Arrays.stream(matchOp.getParams()).map(RateTableColumn::getColumnName).forEach(params::add);
      }
      // Each unknown factor and each unknown argument parameter gets its own error under the same
      // message key, naming the table code and the column.
      for (CalcStepDefinitionRateFactor factor : operand.getReturnFactorColumns()) {
        if (!factors.contains(factor.getColumnName())) {
          highlight(operand).addToContextOrThrow(context, DisplayKey.get("Validation.Rating.RateRoutineDefinition.RateTable.UnknownColumn",
              operand.getTableCode(), factor.getColumnName()), false);
        }
      }
      for (CalcStepDefinitionArgument arg : operand.getArgumentSources()) {
        if (!params.contains(arg.getParameter())) {
          highlight(operand).addToContextOrThrow(context, DisplayKey.get("Validation.Rating.RateRoutineDefinition.RateTable.UnknownColumn",
              operand.getTableCode(), arg.getParameter()), false);
        }
      }
    }
  }

  /** The definition of the operand's table for the routine's policy line, or null. */
  static RateTableDefinition tableOf(CalcStepDefinitionOperand operand) {
    CalcStepDefinition step = operand.getCalcStep();
    // With no step or no routine the line is null, and QueryUtils then looks the code up among the
    // generic definitions only.
    CalcRoutineDefinition routine = step == null ? null : step.getCalcRoutineDefinition();
    return QueryUtils.getRateTableDefinitionForCodeAndLine(operand.getTableCode(), routine == null ? null : routine.getPolicyLinePatternCode());
  }

  static List<CalcStepDefinitionOperand> orderedOperands(CalcStepDefinition step) {
    // Arrays.asList gives a fixed-size list backed by the operand array.
    return Arrays.asList(step.getOrderedOperands());
  }

  private static void stepError(CalcStepDefinition step, PCValidationContext context, String key) {
    // The message is given the step's sort order, so it points at the step's position in the
    // routine.
    highlight(step).addToContextOrThrow(context, DisplayKey.get(key, step.getSortOrder()), false);
  }

  static RateRoutineHighlightElement highlight(entity.KeyableBean bean) {
    // Each call makes a new highlight element for the bean.
    return new RateRoutineHighlightElement(bean);
  }
}
