/*
 * A statement that emits only its text as a block comment. It adds nothing to the code size and
 * does not support asking for an offending operand.
 */
package gw.rating.flow.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.IParseIssue;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import javax.naming.OperationNotSupportedException;

import manifold.internal.runtime.Bootstrap;

public class CommentStatement extends Statement implements IGosuClassObject {
  String _comment;

  static {
    Bootstrap.init();
  }

  public CommentStatement(String comment) {
    this(comment, (RateRoutineHighlightElement) null);
  }

  public CommentStatement(String comment, RateRoutineHighlightElement aHighlightElement) {
    this._comment = comment;
    super._highlightElement = aHighlightElement;
  }

  public String getComment() {
    return this._comment;
  }

  @Override
  public int getCodeSize() {
    // A comment contributes no executable code, so it counts as zero.
    return 0;
  }

  @Override
  public void generate(GenerationContext context) {
    super._start = context.beginCodeGen();
    context.append("/* " + this.getComment() + " */");
    super._end = context.endCodeGen();
  }

  @Override
  public CalcStepOperand getOffendingOperand(IParseIssue issue) {
    // Always throws the checked OperationNotSupportedException unwrapped; the throw keyword only
    // lets the method end without a return value.
    throw sneakyThrow(new OperationNotSupportedException());
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so at runtime the original exception propagates as it is.
    throw (T) thrown;
  }
}
