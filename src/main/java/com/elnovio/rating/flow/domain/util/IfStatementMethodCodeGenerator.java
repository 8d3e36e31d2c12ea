/*
 * Writes the Gosu code for one if, else if, else chain whose branches call numbered methods such
 * as _method3(). Entry i of the method sequences lists the method numbers for the i-th entry of
 * the IfStatement's Conditions, and a null condition marks the else branch. When worksheets are
 * off, generateUnwrapped writes a plain chain. When they are on, generateWrapped stores each
 * condition in a fresh $$cond variable and nests every later branch inside an else block. It also
 * brackets each condition with worksheet helper calls that begin it, record its result variable
 * and end it.
 */
package com.elnovio.rating.flow.domain.util;

import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.CalcStepOperatorTypeEnhancement;
import gw.rating.flow.domain.CalcStepOperand;
import gw.rating.flow.domain.ConditionalOperand;
import gw.rating.flow.domain.GenerationContext;
import gw.rating.flow.domain.IfStatement;
import gw.rating.worksheet.WorksheetCodeGenHelper;
import gw.util.Pair;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperatorType;

public final class IfStatementMethodCodeGenerator implements IGosuClassObject {
	final IfStatement _ifStatement;
	/**
	 * Indexed in step with the conditions, so it needs an entry for every condition position,
	 * including the else.
	 */
	final List<Integer>[] _methodSequences;

	static {
		Bootstrap.init();
	}

	public IfStatementMethodCodeGenerator(IfStatement ifStatement, List<Integer>[] methodSequences) {
		_ifStatement = ifStatement;
		_methodSequences = methodSequences;
	}

	public void generate(GenerationContext generationContext) {
		// A worksheet-enabled context selects the nested, instrumented form. A null context counts
		// as disabled.
		if ((generationContext == null ? false : generationContext.isWorksheetsEnabled())) {
			generateWrapped(generationContext);
		} else {
			generateUnwrapped(generationContext);
		}
	}

	void generateUnwrapped(GenerationContext generationContext) {
		int IDX = -1;
		Pair<CalcStepOperand, List<Integer>> condition;
		
		// IDX counts conditions from 0 and selects both the keyword and the matching method
		// sequence.
		final List<Pair<CalcStepOperand,List<Integer>>> CONDITIONS = _ifStatement == null ? (List<Pair<CalcStepOperand,List<Integer>>>) null : _ifStatement.Conditions;
		final Iterator CONDITIONS_ITERATOR = ForEachStatementTransformer.makeIterator(CONDITIONS, true);
		
		if (CONDITIONS_ITERATOR == null) {
		} else {
			while (CONDITIONS_ITERATOR.hasNext()) {
				condition = ((Pair<CalcStepOperand, List<Integer>>) (CONDITIONS_ITERATOR.next ()));
				IDX = IDX + 1;
				final Pair<CalcStepOperand, List<Integer>> CONDITION = condition;
				final CalcStepOperand COND = CONDITION == null ? (CalcStepOperand) null : CONDITION.getFirst();
				// A null condition becomes the else. Only IDX 0 opens with "if (", and later
				// conditions open with " else if (".
				if (COND == null) {
					generationContext.append(" else ");
				} else {
					generationContext.append(IDX == 0 ? "if (" : " else if (");
					final Pair<CalcStepOperand, List<Integer>> CONDITION2 = condition;
					final CalcStepOperand COND2 = CONDITION2 == null ? (CalcStepOperand) null : CONDITION2.getFirst();
					COND2.generate(generationContext);
					generationContext.append(") ");
				}
				generationContext.append("{");
				
        final List<Integer> SEQ = _methodSequences == null ? (List<Integer>) null : (List<Integer>)_methodSequences[IDX];
        final Iterator SEQ_ITERATOR = ForEachStatementTransformer.makeIterator(SEQ, true);
        Integer methodNumber = null;
        if (SEQ_ITERATOR == null) {
        } else {
          while (SEQ_ITERATOR.hasNext()) {
            methodNumber = ((Integer) (SEQ_ITERATOR.next()));
            final StringBuilder PARAMETER1 = new StringBuilder();
            PARAMETER1.append("\n_method");
            Integer ID;
            ID = methodNumber;
            PARAMETER1.append(ID == null ? (String) null : ID.toString());
            PARAMETER1.append("()");
            generationContext.append(PARAMETER1.toString());
          }
        }
        // Example: conditions a, b, null with sequences [1], [2, 3], [4] give "if (a) {",
        // "_method1()", "} else if (b) {", "_method2()", "_method3()", "} else {", "_method4()",
        // "}", each on its own line.
        generationContext.append("\n}");
      }
    }
  }

  void generateWrapped(final GenerationContext generationContext) {
    int IDX = -1;
    Pair<CalcStepOperand, List<Integer>> condition;
    final List<Pair<CalcStepOperand,List<Integer>>> CONDITIONS = _ifStatement == null ? (List<Pair<CalcStepOperand,List<Integer>>>) null : _ifStatement.Conditions;
    final Iterator CONDITIONS_ITERATOR = ForEachStatementTransformer.makeIterator(CONDITIONS, true);
    // elseFound makes any condition after the else branch throw IllegalStateException. condCount
    // counts the else blocks opened for else if branches, which the loop leaves unclosed.
    boolean elseFound = false;
    int condCount = 0;
    if (CONDITIONS_ITERATOR == null) {
    } else {
      while (CONDITIONS_ITERATOR.hasNext()) {
        condition = ((Pair<CalcStepOperand, List<Integer>>) (CONDITIONS_ITERATOR.next()));
        IDX = IDX + 1;
        if (elseFound) {
          throw new IllegalStateException("Cannot have if, elseif or else after else");
        }
        final Pair<CalcStepOperand, List<Integer>> CONDITION = condition;
        final CalcStepOperand COND = CONDITION == null ? (CalcStepOperand) null : CONDITION.getFirst();
        if (COND == null) {
          // The else branch calls endConditional(false) and logElse on the worksheet helper before
          // its method calls. It closes its own brace at once and ends with a newline.
          generationContext.append(" else {\n");
          final WorksheetCodeGenHelper HELPER = generationContext == null ? (WorksheetCodeGenHelper) null : generationContext.getWorksheetHelper();
          HELPER.endConditional(false);
          final WorksheetCodeGenHelper HELPER2 = generationContext == null ? (WorksheetCodeGenHelper) null : generationContext.getWorksheetHelper();
          HELPER2.logElse();
          generationContext.append('\n');

          final List<Integer> SEQ = _methodSequences == null ? (List<Integer>) null : (List<Integer>)_methodSequences[IDX];
          final Iterator SEQ_ITERATOR = ForEachStatementTransformer.makeIterator(SEQ, true);
          Integer methodNumber = null;
          if (SEQ_ITERATOR == null) {
          } else {
            while (SEQ_ITERATOR.hasNext()) {
              methodNumber = ((Integer) (SEQ_ITERATOR.next()));
              final StringBuilder PARAMETER1 = new StringBuilder();
              PARAMETER1.append("\n_method");
              Integer ID;
              ID = methodNumber;
              PARAMETER1.append(ID == null ? (String) null : ID.toString());
              PARAMETER1.append("()");
              generationContext.append(PARAMETER1.toString());
            }
          }
          generationContext.append("\n}\n");
          elseFound = true;
        } else if (IDX > 0) {
          // each "else if" opens a nested else block that is closed after the loop
          generationContext.append(" else {\n");
          // Inside that else the condition gets its own variable and if, so the branch at index k
          // sits k else blocks deep.
          condCount = condCount + 1;
          final WorksheetCodeGenHelper HELPER3 = generationContext == null ? (WorksheetCodeGenHelper) null : generationContext.getWorksheetHelper();
          HELPER3.endConditional(false);
          final Pair<CalcStepOperand, List<Integer>> CONDITION3 = condition;
          final CalcStepOperand COND3 = CONDITION3 == null ? (CalcStepOperand) null : CONDITION3.getFirst();
          final List<Integer> SEQ3 = _methodSequences == null ? (List<Integer>) null : (List<Integer>)_methodSequences[IDX];
          final Pair<CalcStepOperand, List<Integer>> PAIR = new Pair<CalcStepOperand, List<Integer>>(COND3, SEQ3);
          final int IDX2 = IDX;
          generateWrapped(generationContext, PAIR, IDX2);
        } else {
          final Pair<CalcStepOperand, List<Integer>> CONDITION4 = condition;
          final CalcStepOperand COND4 = CONDITION4 == null ? (CalcStepOperand) null : CONDITION4.getFirst();
          final List<Integer> SEQ4 = _methodSequences == null ? (List<Integer>) null : (List<Integer>)_methodSequences[IDX];
          final Pair<CalcStepOperand, List<Integer>> PAIR2 = new Pair<CalcStepOperand, List<Integer>>(COND4, SEQ4);
          final int IDX3 = IDX;
          generateWrapped(generationContext, PAIR2, IDX3);
        }
      }
    }
    if (elseFound == false) {
      // The last if written by the three-argument overload ends with "\n}", so it needs this
      // newline; the else branch already ended with one.
      generationContext.append('\n');
    }
    final String STR = "}\n";
    final int N = condCount;
    if (STR == null) {
      throw new NullPointerException();
    }
    // Closes the deferred else blocks. For conditions a, b, c, null, condCount is 2 and "}\n}\n"
    // is appended. endConditional(true) then marks the whole chain finished.
    generationContext.append(CoreStringEnhancement.repeat(STR,N));
    final WorksheetCodeGenHelper HELPER4 = generationContext == null ? (WorksheetCodeGenHelper) null : generationContext.getWorksheetHelper();
    HELPER4.endConditional(true);
  }

  void generateWrapped(final GenerationContext generationContext, final Pair<CalcStepOperand, List<Integer>> condition, final int idx) {
    final AtomicInteger CONDITION_COUNT = IfStatement.getConditionCount();
    // Each call takes the next value of the counter from IfStatement, so successive conditions get
    // distinct names such as $$cond4, then $$cond5. With no counter, every name is $$cond0.
    final int CONDCNT = CONDITION_COUNT == null ? 0 : CONDITION_COUNT.getAndIncrement();
    final StringBuilder SB = new StringBuilder();
    SB.append("$$cond");
    SB.append(String.valueOf(CONDCNT));
    final String VARNAME = SB.toString();
    final CalcStepOperand COND = condition == null ? (CalcStepOperand) null : condition.getFirst();
    final List<Integer> METHODS = condition == null ? (List<Integer>) null : condition.getSecond();
    // The condition is stored in the variable first, and the if below tests only that variable.
    generateWrapped(generationContext, COND, idx, VARNAME);
    final StringBuilder PARAMETER1 = new StringBuilder();
    PARAMETER1.append("if (");
    PARAMETER1.append(VARNAME);
    PARAMETER1.append(") {");
    generationContext.append(PARAMETER1.toString());
    final List<Integer> SEQ = METHODS;
    Integer methodNo;
    final Iterator SEQ_ITERATOR = ForEachStatementTransformer.makeIterator(SEQ, true);
    if (SEQ_ITERATOR == null) {
    } else {
      while (SEQ_ITERATOR.hasNext()) {
        methodNo = ((Integer) (SEQ_ITERATOR.next()));
        final StringBuilder SB2 = new StringBuilder();
        SB2.append("\n_method");
        final Integer M1 = methodNo;
        SB2.append(M1 == null ? (String) null : M1.toString());
        SB2.append("()");
        generationContext.append(SB2.toString());
      }
    }
    generationContext.append("\n}");
  }

  void generateWrapped(final GenerationContext generationContext, final CalcStepOperand condition, final int idx, final String varName) {
    final WorksheetCodeGenHelper HELPER = generationContext == null ? (WorksheetCodeGenHelper) null : generationContext.getWorksheetHelper();
    // beginConditional gets the branch index. setConditionalResult gets the variable name once the
    // expression line is written, so the two calls bracket each condition's code.
    HELPER.beginConditional(idx);
    final StringBuilder PARAMETER1 = new StringBuilder();
    PARAMETER1.append("var ");
    PARAMETER1.append(varName);
    PARAMETER1.append(" = ");
    generationContext.append(PARAMETER1.toString());
    // A ConditionalOperand's sub-operands are written in order. Each one that has an operator type
    // is preceded by a space, that type's logical operator from CalcStepOperatorTypeEnhancement
    // and another space. For example, x followed by y that has an operator type gives "x op y".
    if (condition instanceof ConditionalOperand) {
      final ConditionalOperand CO = ((ConditionalOperand) condition);
      final List<CalcStepOperand> SEQ = CO == null ? (List<CalcStepOperand>) null : CO.getSubOperands();
      final Iterator SEQ_ITERATOR = ForEachStatementTransformer.makeIterator(SEQ, true);
      CalcStepOperand o1 = null;
      if (SEQ_ITERATOR == null) {
      } else {
        while (SEQ_ITERATOR.hasNext()) {
          o1 = ((CalcStepOperand) (SEQ_ITERATOR.next()));
          final CalcStepOperand O = o1;
          final CalcStepOperatorType OP = O == null ? (CalcStepOperatorType) null : O.getOperatorType();
          // A sub-operand without an operator type is appended directly, with no separator.
          if (OP != null) {
            final GenerationContext CONTEXT2 = generationContext.append(' ');
            final CalcStepOperand O2 = o1;
            final CalcStepOperatorType OP2 = O2 == null ? (CalcStepOperatorType) null : O2.getOperatorType();
            final CalcStepOperatorType THIS = OP2;
            final CalcStepOperatorType THIS2 = OP2;
            final String PARAMETER3;
            if (THIS == null) {
              PARAMETER3 = (String) null;
            } else {
              if (THIS2 == null) {
                throw new NullPointerException();
              }
              PARAMETER3 = CalcStepOperatorTypeEnhancement.getLogicalOperator(THIS2);
            }
            CONTEXT2.append(PARAMETER3).append(' ');
          }
          o1.generate(generationContext);
        }
      }
    } else {
      // Any other operand writes its own expression.
      condition.generate(generationContext);
    }
    // Ends the var declaration, so the if that follows starts on its own line.
    generationContext.append('\n');
    final WorksheetCodeGenHelper HELPER2 = generationContext == null ? (WorksheetCodeGenHelper) null : generationContext.getWorksheetHelper();
    HELPER2.setConditionalResult(varName);
  }
  public IType getIntrinsicType() {
		return GosuRuntimeMethods.getType(this);
	}
}
