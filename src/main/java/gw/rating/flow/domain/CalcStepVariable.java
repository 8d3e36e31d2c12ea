package gw.rating.flow.domain;

import gw.lang.reflect.IType;

/**
 * An operand that names a variable of the routine: a local variable, a loop variable or an
 * in-scope parameter. The key is the identifier in the generated code; the reference is the key
 * with the field path the operand reads.
 */
public interface CalcStepVariable {

  /** The kinds of routine variables. */
  enum Type {
    Local, Loop, InScope
  }

  String getVariableName();

  String getVariableKey();

  String getVariableReference();

  String getVariableTypeName(GenerationContext context);

  IType getVariableType(GenerationContext context);

  Type getTypeOfVariable();
}
