/*
 * Groups a list of statements into one statement that generates them in order and finds which
 * child a parse issue belongs to. The constructor makes this compound the parent of every child.
 * Generation records where the emitted code begins and ends around the children's output. Issue
 * lookup matches the issue's line against each child's start and end line pairs and delegates to
 * the first child that matches.
 */
package gw.rating.flow.domain;

import com.google.common.collect.ImmutableList;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.function.Function1;
import gw.lang.function.Procedure1;
import gw.lang.function.Procedure2;
import gw.lang.parser.IParseIssue;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.util.Pair;

import javax.naming.OperationNotSupportedException;

import manifold.internal.runtime.Bootstrap;

public class CompoundStatement extends StatementContainer implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public CompoundStatement(ImmutableList<Statement> stmts) {
    super(stmts);
    // Every child gets this compound as its parent, so later lookups can walk upward from any
    // child.
    CoreIterableEnhancement.each(super.Statements, new Procedure1() {
      @Override
      public final void invoke(Object o) {
        Statement stmt = (Statement) o;
        stmt.setParent(CompoundStatement.this);
      }
    });
  }

  @Override
  public void generate(GenerationContext context) {
    // record the generated code range so that parse issues can be traced back to the sub-statement
    this._start = context.beginCodeGen();
    CoreIterableEnhancement.eachWithIndex(super.Statements, new Procedure2() {
      @Override
      public final void invoke(Object o, Object o1) {
        Statement stmt = (Statement) o;
        int i = (Integer) o1;
        stmt.generate(context);
        // Newlines go only between statements and not after the last one, so three statements
        // produce two newlines.
        if (i < CompoundStatement.this.Statements.size() - 1) {
          context.append('\n');
        }
      }
    });
    this._end = context.endCodeGen();
  }

  @Override
  public CalcStepOperand getOffendingOperand(IParseIssue issue) {
    // A compound has no single operand, so this always throws OperationNotSupportedException,
    // unchecked through rethrow.
    throw rethrow(new OperationNotSupportedException());
  }

  @Override
  public Statement getOffendingSubStatement(final IParseIssue issue) {
    Statement stmt = (Statement) CoreIterableEnhancement.firstWhere(super.Statements, new Function1() {
      @Override
      public final Object invoke(Object o) {
        Statement candidate = (Statement) o;
        Pair start = candidate == null ? null : candidate.getStart();
        Integer startLine = start == null ? null : (Integer) start.getFirst();
        if (startLine == null || startLine.intValue() > issue.getLine()) {
          return false;
        }
        Pair end = candidate == null ? null : candidate.getEnd();
        Integer endLine = end == null ? null : (Integer) end.getFirst();
        return endLine != null && endLine.intValue() >= issue.getLine();
      }
    });
    // The first matching child is asked in turn, so nested compounds narrow the search downward;
    // if no child matches, stmt is null and this call throws NullPointerException.
    return stmt.getOffendingSubStatement(issue);
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because of erasure, the cast to T is not checked at runtime. The RuntimeException return
    // type lets callers write "throw rethrow(...)" even though the method never returns.
    throw (T) thrown;
  }
}
