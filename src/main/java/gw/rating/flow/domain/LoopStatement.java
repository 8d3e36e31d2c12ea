/*
 * Models a rate-routine loop step and emits it as a Gosu for-loop over an iterable operand, with a
 * named loop variable and an index variable. generate records where the emitted code starts and
 * ends and routes generateValue through the worksheet helper. generateValue reports an unknown
 * iterable or an already-declared loop variable, then writes the loop header. It registers the
 * loop and index variables in the context's variable map while the body is generated and removes
 * them afterwards. getOffendingOperand and getOffendingSubStatement map a parse issue's position
 * back to the iterable operand or to a body statement.
 */
package gw.rating.flow.domain;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import gw.api.locale.DisplayKey;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.function.Function1;
import gw.lang.function.Procedure0;
import gw.lang.parser.IParseIssue;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.util.Pair;

import java.util.Set;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

public class LoopStatement extends BlockStatement implements IGosuClassObject
{

  static {
    // Static blocks run in textual order, so this runs before ALLOWED_OPERAND_TYPES and INT_ITYPE
    // below are initialised.
    Bootstrap.init();
  }

  public final LoopIterableOperand IterableOperand;
  public final LoopVariableOperand LoopVariable;
  public final LoopBodyCompoundStatement LoopBody;
  /**
   * Fixed at construction: a body whose code size is 5 gives 7.
   */
  final int _codeSize;
  /**
   * Immutable set of the operand types that may be iterated over; isValidLoopIterableOperandType
   * returns false for any other type.
   */
  public static final Set<CalcStepOperandType> ALLOWED_OPERAND_TYPES = ImmutableSet.of(
    CalcStepOperandType.TC_INSCOPE, CalcStepOperandType.TC_LOCALVAR, CalcStepOperandType.TC_LOOPVAR
  );
  /**
   * Type that generateValue registers for the loop index variable in the variable map.
   */
  public static final IType INT_ITYPE = TypeSystem.get(int.class);

  public static boolean isValidLoopIterableOperandType(CalcStepOperandType operandType)
  {
    return ALLOWED_OPERAND_TYPES.contains(operandType);
  }

  /**
   * The same statements feed both the superclass and LoopBody. The loop variable is built with the
   * store operator, no parentheses and this statement's highlight element.
   */
  public LoopStatement(String loopVariableName, String loopVariableTypeName, LoopIterableOperand loopIterable, ImmutableList<Statement> statements, RateRoutineHighlightElement highlightElement)
  {
    super(statements);
    IterableOperand = loopIterable;
    LoopVariable = new LoopVariableOperand(
      loopVariableName, null, loopVariableTypeName, CalcStepOperatorType.TC_STORE, 0, 0, highlightElement);
    LoopBody = new LoopBodyCompoundStatement(this,statements);
    _highlightElement = highlightElement;
    _codeSize = (2 + LoopBody.getCodeSize());
  }

  public int getCodeSize()
  {
    return _codeSize;
  }

  public String getLoopIndexVariableReference() {
    return getLoopIndexVariableKey();
  }

  /**
   * Unlike getLoopIndexVariableKey, this derives the index name from the loop variable's plain
   * name rather than its key; a null LoopVariable passes null to ParseUtil.
   */
  public String getLoopIndexVariableDisplayName()
  {
    return ParseUtil.getLoopIndexVariableKey(LoopVariable == null ? null : LoopVariable.getVariableName());
  }

  public String getLoopIndexVariableKey()
  {
    return ParseUtil.getLoopIndexVariableKey(LoopVariable == null ? null : LoopVariable.getVariableKey());
  }

  public boolean isIsOnArray()
  {
    return IterableOperand == null ? false : IterableOperand.isIsArray();
  }

  public boolean isIsOnIterable()
  {
    return IterableOperand == null ? false : IterableOperand.isIsIterable();
  }

  public void generate(final GenerationContext inContext)
  {
    // Local variable declarations are emitted after the start mark, so they fall inside the
    // recorded code range but outside the worksheet wrapper.
    _start = inContext.beginCodeGen();
    addLocalVariableDeclarations(inContext);
    inContext.getWorksheetHelper().wrapStatement(this, new Procedure0() {
      @Override
      public void invoke() {
        generateValue(inContext);
      }
    });
    _end = inContext.endCodeGen();
  }

  protected void generateValue(final GenerationContext context)
  {
    CalcStepOperandType operandType = IterableOperand == null ? null : IterableOperand.getOperandType();

    // In-scope operands skip this check; any other iterable must already be declared in the
    // variable map by earlier statements. A problem is reported only when a highlight element
    // exists, otherwise generation continues silently.
    if (!CalcStepOperandType.TC_INSCOPE.equals(operandType) &&
            !context.getVarMap().containsKey(IterableOperand == null ? null : IterableOperand.getVariableKey())) {
      if (_highlightElement != null) {
        _highlightElement
                .addToContextOrThrow(context.getContext(), DisplayKey.get("Validation.Rating.RateRoutineDefinition.Iterable.Unknown", IterableOperand == null ? null : IterableOperand.getVariableName()), false);
      }
    }

    // A key already in the map means an enclosing loop or an earlier local uses the same loop
    // variable key.
    if (context.getVarMap().containsKey(LoopVariable == null ? null : LoopVariable.getVariableKey())) {
      if (_highlightElement != null) {
        _highlightElement.addToContextOrThrow(context.getContext(), DisplayKey.get("Validation.Rating.RateRoutineDefinition.LoopVariable.Duplicate", LoopVariable == null ? null : LoopVariable.getVariableName()), false);
      }
    }
    // With loop key k, iterable reference r and index key i, the header becomes "for (k in r index
    // i) {" followed by a newline.
    context.append("for (" + (LoopVariable == null ? null : LoopVariable.getVariableKey()) + " in ");
    context.getWorksheetHelper().wrapOperand(IterableOperand, new Procedure0() {
      @Override
      public void invoke() {
        context.append(IterableOperand == null ? null : IterableOperand.getVariableReference());
      }
    });
    context.append(" index " + getLoopIndexVariableKey() + ") {" + '\n');
    try {
      // Both variables must be in the map before the body is generated so body statements can
      // resolve the loop variable's type and the int index.
      context.getVarMap().put(LoopVariable == null ? null : LoopVariable.getVariableKey(), LoopVariable == null ? null : LoopVariable.getReferenceType());
      context.getVarMap().put(getLoopIndexVariableKey(), INT_ITYPE);
      LoopBody.generate(context);
      // A null Statements list counts as non-empty here, so it still gets the trailing newline.
      boolean bodyEmpty = LoopBody == null ? false : LoopBody.Statements == null ? false : LoopBody.Statements.isEmpty();
      if (!bodyEmpty) {
        context.append('\n');
      }
    }
    finally {
      // Runs even if body generation throws, so the brace is always written and both variables
      // leave the map rather than staying visible to statements after the loop.
      context.append(CLOSE_BRACE);
      context.getVarMap().remove(LoopVariable == null ? null : LoopVariable.getVariableKey());
      context.getVarMap().remove(getLoopIndexVariableKey());
    }
  }

  public CalcStepOperand getOffendingOperand(IParseIssue issue)
  {
    // Matches when the issue's line lies between the operand's start and end lines inclusive. Its
    // column must also lie between the start and end columns, which are compared independently of
    // the line. Any missing position yields null.
    Pair<Integer,Integer> startPos = IterableOperand == null ? null : IterableOperand.getStart();
    Integer startLine = startPos == null ? null : startPos.getFirst();
    if (startLine != null && startLine <= issue.getLine()) {
      Pair<Integer, Integer> endPos = IterableOperand == null ? null : IterableOperand.getEnd();
      Integer endLine = endPos == null ? null : endPos.getFirst();
      if (endLine != null && endLine >= issue.getLine()) {
        Integer startCol = startPos == null ? null : startPos.getSecond();
        if (startCol != null && startCol <= issue.getColumn()) {
          Integer endCol = endPos == null ? null : endPos.getSecond();
          if (endCol != null && endCol >= issue.getColumn()) {
            return IterableOperand;
          }
        }
      }
    }
    return null;
  }

  public Statement getOffendingSubStatement(final IParseIssue issue)
  {
    // Picks the first body statement whose start-to-end line range covers the issue's line,
    // ignoring columns, and asks that statement for its own offending sub-statement; yields null
    // when no statement matches.
    Statement stmt = (Statement) CoreIterableEnhancement.firstWhere(
      LoopBody == null ? null : LoopBody.Statements != null ?
        LoopBody.Statements :
        null,
      new Function1() {
        @Override
        public Object invoke(Object o) {
          Statement s = (Statement) o;
          Integer startLine;
          Integer endLine;
          boolean match = false;
          Pair<Integer, Integer> startPos = s == null ? null : s.getStart();
          startLine = startPos == null ? null : startPos.getFirst();
          if (startLine != null && startLine <= issue.getLine()) {
            Pair<Integer, Integer> endPos = s == null ? null : s.getEnd();
            endLine = endPos == null ? null : endPos.getFirst();
            match = endLine != null && endLine >= issue.getLine();
          }
          return match;
        }
      });
    return stmt == null ? null : stmt.getOffendingSubStatement(issue);
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}
