package gw.rating.flow.domain;

import com.google.common.collect.ImmutableList;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.IParseIssue;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An if with its else-if and else branches. Conditions holds, per branch in order, a pair of the
 * condition operand (null for the else branch) and the branch's statement.
 */
public class IfStatement extends BlockStatement implements IGosuClassObject {
  /** Numbers the condition variables of worksheet-wrapped if statements ($$condN). */
  static final AtomicInteger CONDITION_COUNT = new AtomicInteger();

  /** Pairs of condition operand (null for else) and branch statement, in branch order. */
  public final List Conditions;

  public IfStatement(List<Pair<CalcStepOperand, Statement>> conditions, RateRoutineHighlightElement highlightElement) {
    super(branches(conditions));
    Conditions = new ArrayList<>(conditions);
    _highlightElement = highlightElement;
    for (Statement branch : Statements) {
      branch.setParent(this);
    }
  }

  private static ImmutableList<Statement> branches(List<Pair<CalcStepOperand, Statement>> conditions) {
    ImmutableList.Builder<Statement> branches = ImmutableList.builder();
    conditions.forEach(condition -> branches.add(condition.getSecond()));
    return branches.build();
  }

  public static AtomicInteger getConditionCount() {
    return CONDITION_COUNT;
  }

  private List<Pair<CalcStepOperand, Statement>> conditions() {
    return (List<Pair<CalcStepOperand, Statement>>) Conditions;
  }

  /** One for the if, the conditions and the branches. */
  @Override
  public int getCodeSize() {
    int size = 1 + super.getCodeSize();
    for (Pair<CalcStepOperand, Statement> condition : conditions()) {
      size += condition.getFirst() == null ? 0 : condition.getFirst().getCodeSize();
    }
    return size;
  }

  @Override
  public void generate(GenerationContext context) {
    _start = context.beginCodeGen();
    addLocalVariableDeclarations(context);
    context.getWorksheetHelper().wrapStatement(this, () -> generateBranches(context));
    _end = context.endCodeGen();
  }

  void generateBranches(GenerationContext context) {
    int i = 0;
    for (Pair<CalcStepOperand, Statement> condition : conditions()) {
      if (condition.getFirst() == null) {
        context.append(" else {\n");
        if (context.isWorksheetsEnabled()) {
          context.getWorksheetHelper().logElse();
          context.append('\n');
        }
      } else {
        context.append(i == 0 ? "if (" : " else if (");
        if (context.isWorksheetsEnabled()) {
          context.append(i == 0 ? "_log.iff(\\ -> " : "_log.elsif(\\ -> ");
        }
        condition.getFirst().generate(context);
        context.append(context.isWorksheetsEnabled() ? ")) {\n" : ") {\n");
      }
      condition.getSecond().generate(context);
      context.appendNewlineIfNeeded().append("}");
      i++;
    }
  }

  /** The condition whose code holds the issue's line. */
  @Override
  public CalcStepOperand getOffendingOperand(IParseIssue issue) {
    for (Pair<CalcStepOperand, Statement> condition : conditions()) {
      CalcStepOperand operand = condition.getFirst();
      if (operand != null && operand.getStart() != null && operand.getEnd() != null
          && operand.getStart().getFirst() <= issue.getLine() && operand.getEnd().getFirst() >= issue.getLine()) {
        return operand;
      }
    }
    return null;
  }

  /** The branch statement whose code holds the issue's line, else this statement. */
  @Override
  public Statement getOffendingSubStatement(IParseIssue issue) {
    for (Statement branch : Statements) {
      if (branch.getStart() != null && branch.getEnd() != null
          && branch.getStart().getFirst() <= issue.getLine() && branch.getEnd().getFirst() >= issue.getLine()) {
        return branch.getOffendingSubStatement(issue);
      }
    }
    return this;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
