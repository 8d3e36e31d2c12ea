package gw.rating.flow.domain;

import com.google.common.collect.ImmutableList;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

/**
 * The body of a loop: its statements, generated one after another, with the loop as parent.
 */
public class LoopBodyCompoundStatement extends CompoundStatement implements IGosuClassObject {
  public final LoopStatement Loop;

  public LoopBodyCompoundStatement(LoopStatement loop, ImmutableList<Statement> statements) {
    super(statements);
    Loop = loop;
    setParent(loop);
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
