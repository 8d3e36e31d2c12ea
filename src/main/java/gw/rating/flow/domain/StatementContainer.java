/*
 * A statement that groups child statements in an immutable list. Its code size is the sum of the
 * children's sizes, computed once in the constructor; because the list is immutable, the cached
 * total stays valid.
 */
package gw.rating.flow.domain;

import com.google.common.collect.ImmutableList;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayOfPIntsEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public abstract class StatementContainer extends Statement implements IGosuClassObject {
  public final ImmutableList<Statement> Statements;
  final int _codeSize;

  static {
    Bootstrap.init();
  }
  
  protected StatementContainer(ImmutableList<Statement> statements_) {
    Statements = statements_;
    int[] codeSizes = new int[Statements.size ()];
    int i = 0;
    for (Statement statement : Statements) {
      // A null entry counts as zero. For example, child sizes of 1, 3 and a null entry give a
      // total of 4.
      codeSizes[i++] = statement == null ? 0 : statement.getCodeSize ();
    }
    _codeSize = CoreArrayOfPIntsEnhancement.sum(codeSizes);
  }
  
  
  @Override
  public int getCodeSize() {
    return _codeSize;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  
}
