/*
 * Builds Gosu source for one calc routine using the simple codegen strategy. generate first
 * collects the statements, then creates a fresh GenerationContext. It writes the package, imports
 * and class header (addProlog), then the execute method with every statement inline
 * (addExecuteMethod), then the closing brace (addEpilog). The text is then pretty-printed and
 * header comments are added. The statements' line and column positions are then fixed against the
 * final source. If the validation result has errors before or after the execute method is written,
 * generate returns null instead of source.
 */
package com.elnovio.rating.flow.domain.util;

import entity.CalcRoutineDefinition;
import entity.CalcStepDefinition;

import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.GosuShop;
import gw.lang.parser.EvaluationException;
import gw.lang.parser.ISymbolTable;
import gw.lang.parser.ITypeUsesMap;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.domain.CalcRoutine;
import gw.rating.flow.domain.GenerationContext;
import gw.rating.flow.domain.Statement;
import gw.validation.PCValidationContext;
import gw.validation.PCValidationResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import manifold.internal.runtime.Bootstrap;

/**
 * ValidationContext, PackageName, RoutineName, WorksheetsEnabled and the add helpers are inherited
 * from CalcRoutineCodeGenerator.
 */
final class CalcRoutineSimpleCodeGenerator extends CalcRoutineCodeGenerator implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public CalcRoutineSimpleCodeGenerator(CalcRoutineDefinition definition, List<CalcStepDefinition> orderedSteps, PCValidationContext context, boolean worksheetsEnabled, boolean suffix) {
    super(definition, orderedSteps, context, worksheetsEnabled,suffix);
  }

  protected String generate() {
    List<Statement> statements;
    try {
      // Any failure here is rethrown as IllegalStateException, with the wrapped exception's
      // message and the wrapped exception as its cause.
      statements = getStatements();
    } catch (Throwable e) {
      final Throwable EXCEPTION = EvaluationException.wrap(e);
      final Throwable CAUSE = EXCEPTION;
      final String EXP_MESSAGE = CAUSE == null ? (String) null : CAUSE.getMessage();
      throw new IllegalStateException(EXP_MESSAGE, EXCEPTION);
    }
  
    if (ValidationContext != null) {
      final PCValidationContext CONTEXT = ValidationContext;
      final PCValidationResult RESULT = CONTEXT == null ? (PCValidationResult) null : CONTEXT.getResult();
      // If errors are already recorded, null is returned before any source text is built.
      if (RESULT.hasErrors()) {
        return null;
      }
    }
  
    final PCValidationContext VALIDATION_CONTEXT = ValidationContext;
    final ISymbolTable TABLE = GosuShop.createSymbolTable(true);
    final ITypeUsesMap USES = GosuShop.createTypeUsesMap(new ArrayList<>());
    final CalcRoutineDefinition DEFINITION = _definition;
    final String PL_PATTERN_CODE = DEFINITION == null ? (String) null : DEFINITION.getPolicyLinePatternCode();
    // The symbol table and uses map are created anew on every call, so nothing from an earlier
    // generation carries over.
    final GenerationContext CONTEXT = new GenerationContext(VALIDATION_CONTEXT, TABLE, USES, 1, PL_PATTERN_CODE, WorksheetsEnabled);
    CONTEXT.setCodegenStrategy(CalcRoutineCodeGeneratorFactory.CodegenStrategy.SIMPLE);
    addProlog(CONTEXT);
    CONTEXT.append("\n");
    addExecuteMethod(CONTEXT);
    // Rechecked after the execute method is written, so errors found while generating the
    // statements also give null and no epilog.
    if (ValidationContext != null) {
      final PCValidationContext CONTEXT2;
      final PCValidationResult RESULT2;
      CONTEXT2 = ValidationContext;
      RESULT2 = CONTEXT2 == null ? (PCValidationResult) null : CONTEXT2.getResult();
      if (RESULT2.hasErrors()) {
        return null;
      }
    }
    addEpilog(CONTEXT);
    // Pretty-printing happens before the header comments are counted, so the line count matches
    // the text that is finally returned.
    CONTEXT.replace(CalcRoutineCodeGeneratorUtils.prettyPrint(CONTEXT == null ? (String) null : CONTEXT.getGeneratedCode()));
    final int LINE_COUNT = addHeaderComments(CONTEXT);
    final String SOURCE = CONTEXT == null ? (String) null : CONTEXT.getGeneratedCode();
    // Receives the final source and the header line count, so the recorded statement positions
    // match the returned text.
    fixStatementLineAndColumnNumbers(statements, SOURCE, LINE_COUNT);
  
    return SOURCE;
  }

  void addProlog(final GenerationContext generationContext) {
    generationContext.append("package ").append(PackageName).append("\n");
    generationContext.append("\n");
    addImports(generationContext);
    final StringBuilder PARAMETER1 = new StringBuilder();
    PARAMETER1.append("final class ");
    PARAMETER1.append(RoutineName);
    PARAMETER1.append(" implements ");
    // For a routine named Foov2 this writes "final class Foov2 implements ", then the interface
    // name and an opening brace that addEpilog later closes.
    generationContext.append(PARAMETER1.toString()).append(RATE_ROUTINE_INTERFACE).append(" {\n");
    addIdentification(generationContext);
    addRatingFunctionSources(generationContext);
    addExecutionLoggerSymbols(generationContext);
    addProperties(generationContext);
  }

  /**
   * Writes the execute override, then declares and initialises the routine parameters, then writes
   * each statement's code in order. The method's closing brace is added here; the class brace is
   * left to addEpilog.
   */
  void addExecuteMethod(final GenerationContext generationContext) {
    generationContext.append("override function execute(").append(CalcRoutine.RATE_BOOK).append(": entity.RateBook, ").append(COST_DATA_WRAPPER).append(": ").append(COST_DATA_WRAPPER_TYPE_NAME).append(", ").append(PARAMETER_SET_ARGUMENT_NAME).append(": java.util.Map<typekey.CalcRoutineParamName, java.lang.Object>) {\n");
    addParameterDeclarations(generationContext);
    addParameterInitializations(generationContext);
    // N is the index of the last statement. With three statements N is 2, so newlines follow
    // statements 0 and 1 only.
    final int N = getStatements().size() - 1;
    int i = -1;
    final Iterator STMTS_ITERATOR = ForEachStatementTransformer.makeIterator(getStatements(), true);
    Statement stmt;
    if (STMTS_ITERATOR == null) {
    } else {
      while (STMTS_ITERATOR.hasNext()) {
        stmt = ((Statement) (STMTS_ITERATOR.next()));
        i++;
        stmt.generate(generationContext);
        // separate statements by newline, none after the last one
        if (i < N) {
          generationContext.append('\n');
        }
      }
    }
    generationContext.append("\n}");
  }

  void addEpilog(final GenerationContext generationContext) {
    // Closes the class body opened in addProlog.
    generationContext.append("\n}");
  }
  public IType getIntrinsicType() {
		return GosuRuntimeMethods.getType(this);
	}
}
