package gw.rating.flow.domain;

import com.google.common.collect.ImmutableList;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement with a body of statements (a loop, an if). Local variables first assigned in the
 * body are declared before the block, so they are still in scope after it.
 */
public abstract class BlockStatement extends StatementContainer implements IGosuClassObject {

  protected BlockStatement(ImmutableList<Statement> statements) {
    super(statements);
  }

  /**
   * Declares the local variables the body assigns that are not yet in scope: in place ("var x: T")
   * when the context adds local declarations, else as fields of the routine class.
   */
  public void addLocalVariableDeclarations(GenerationContext context) {
    List<AssignmentStatement> assignments = new ArrayList<>();
    collectAssignments(this, assignments);
    for (AssignmentStatement assignment : assignments) {
      assignment.declareLocalVariable(context, true);
    }
  }

  static void collectAssignments(Statement statement, List<AssignmentStatement> assignments) {
    if (statement instanceof AssignmentStatement) {
      assignments.add((AssignmentStatement) statement);
    } else if (statement instanceof StatementContainer) {
      for (Statement child : ((StatementContainer) statement).Statements) {
        collectAssignments(child, assignments);
      }
    }
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
