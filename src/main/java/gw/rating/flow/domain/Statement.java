/*
 * Base node of a rate routine statement tree. It holds a parent link, a highlight element and the
 * start and end position pairs that subclasses record around their code generation. Subclasses
 * must implement generate and getOffendingOperand. getCodeSize defaults to one unit, and
 * containers and call statements replace it with computed totals.
 */
package gw.rating.flow.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.IParseIssue;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.util.Pair;

import manifold.internal.runtime.Bootstrap;

public abstract class Statement implements IGosuClassObject {
  /**
   * Null for a statement until setParent links it under another statement.
   */
  protected Statement _parentStatement = null;
  protected RateRoutineHighlightElement _highlightElement;
  /**
   * Both pairs stay null until setStartAndEnd is called or a subclass's generate stores them.
   */
  protected Pair<java.lang.Integer,java.lang.Integer> _start;
  protected Pair<java.lang.Integer,java.lang.Integer> _end;
  protected static final String OPEN_BRACE = "{";
  protected static final String CLOSE_BRACE = "}";

  static {
    Bootstrap.init();
  }
  
  
  public Statement getParent() {
    return _parentStatement;
  }
  
  
  public void setParent(Statement newParent) {
    _parentStatement = newParent;
  }
  
  
  public RateRoutineHighlightElement getHighlightElement() {
    return _highlightElement;
  }
  
  
  public void setHighlightElement(RateRoutineHighlightElement hElement) {
    _highlightElement = hElement;
  }
  
  
  public Pair<java.lang.Integer,java.lang.Integer> getStart() {
    return _start;
  }
  
  
  public Pair<java.lang.Integer,java.lang.Integer> getEnd() {
    return _end;
  }
  
  
  /**
   * One unit for a simple statement. StatementContainer and VoidFunctionStatement return their own
   * totals instead.
   */
  public int getCodeSize() {
    return 1 ;
  }
  
  
  /**
   * Sub classes must override this method to generate their code into the given GenerationContext.
   */
  public abstract void generate(GenerationContext context);
  
  
  /**
   * Identifies the innermost operand that caused this parse error - if any
   */
  public abstract CalcStepOperand getOffendingOperand(IParseIssue issue);
  
  
  /**
   * Identifies the innermost statement that caused this parse error; by default this statement.
   */
  public Statement getOffendingSubStatement(IParseIssue issue) {
    return this;
  }
  
  
  public void setStartAndEnd(Pair<java.lang.Integer,java.lang.Integer> start_, Pair<java.lang.Integer,java.lang.Integer> end_) {
    _start = start_;
    _end = end_;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  
}
