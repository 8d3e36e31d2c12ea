/*
 * Value operands write their code through the context's worksheet helper. generateCode hands
 * wrapOperand the operand together with a procedure, and calling that procedure runs the
 * subclass's generateValue, so the helper decides what surrounds the value.
 */
package gw.rating.flow.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.Procedure0;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.worksheet.WorksheetCodeGenHelper;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperatorType;

public abstract class CalcStepValueOperand extends CalcStepOperand implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public CalcStepValueOperand(CalcStepOperatorType operatorType, int numberOfLeftParentheses, int numberOfRightParentheses) {
    super(operatorType, numberOfLeftParentheses, numberOfRightParentheses);
  }

  /**
   * Writes the bare value; it runs only when the worksheet helper invokes the procedure passed to
   * it.
   */
  protected abstract void generateValue(GenerationContext context);

  @Override
  public final void generateCode(GenerationContext ctx) {
    // A one-element array lets the inner procedure capture the context.
    GenerationContext[] context = new GenerationContext[]{ctx};
    (context[0] == null ? (WorksheetCodeGenHelper) null : context[0].getWorksheetHelper()).wrapOperand(this, new CalcStepValueOperand.GenerateValueProcedure(context));
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Forwards to the enclosing operand's generateValue with the captured context.
   */
  public class GenerateValueProcedure extends Procedure0 {
    private final GenerationContext[] ctx;


    public GenerateValueProcedure(GenerationContext[] ctx) {
      this.ctx = ctx;
    }

    @Override
    public final void invoke() {
      CalcStepValueOperand.this.generateValue(this.ctx[0]);
    }
  }
}
