package com.elnovio.rating.flow.domain.util;

import entity.CalcRoutineDefinition;
import entity.CalcStepDefinition;

import gw.api.system.PCLoggerCategory;
import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.internal.gosu.parser.BeanAccess;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.GosuShop;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.function.Procedure0;
import gw.lang.parser.EvaluationException;
import gw.lang.reflect.IType;
import gw.lang.reflect.SimpleTypeLazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.domain.CalcRoutine;
import gw.rating.flow.domain.CompoundStatement;
import gw.rating.flow.domain.GenerationContext;
import gw.rating.flow.domain.IfStatement;
import gw.rating.flow.domain.LoopStatement;
import gw.rating.flow.domain.Statement;
import gw.rating.worksheet.WorksheetCodeGenHelper;
import gw.util.Pair;
import gw.validation.PCValidationContext;
import gw.validation.PCValidationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import manifold.internal.runtime.Bootstrap;

/**
 * Code generator to generate multiple methods per rate routine.  Code within rate routine is split into multiple methods, each of
 * which is chained from the other.
 */
final class CalcRoutineMethodChainCodeGenerator extends CalcRoutineCodeGenerator implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  /**
   * Stack of the loops enclosing the code being generated, innermost last.
   */
  final ArrayList<LoopStatement> _loops = new ArrayList<LoopStatement>();
  /**
   * Highest method number reserved so far. It only ever increases, so each _methodN name is
   * unique.
   */
  int _methodCount = 0;
  final static org.slf4j.Logger _logger = PCLoggerCategory.RATEFLOW;

  /**
   * The generic type of LoopData; its name is used for any references to it in the generated code.
   */
  static final IType LOOP_DATA_CLASS_NAME =   TypeSystem.getByFullName("com.elnovio.rating.flow.domain.routines.LoopData", "_default_").getParameterizedType(TypeSystem.get(Object.class)).getGenericType();

  public CalcRoutineMethodChainCodeGenerator(CalcRoutineDefinition definition, List<CalcStepDefinition> orderedSteps, PCValidationContext validationContext,
         boolean worksheets, boolean useUniquePkgNameSuffix) {
    super(definition, orderedSteps, validationContext, worksheets, useUniquePkgNameSuffix);
  }

  @Override
  protected String generate() {
    List<Statement> statements;
    try {
      statements =  getStatements();
    } catch (Throwable e) {
      // Any failure, including errors, is rethrown as an IllegalStateException.
      Throwable wrapped = EvaluationException.wrap(e);
      throw new IllegalStateException(wrapped == null ? null : wrapped.getMessage(), wrapped);
    }

    if (ValidationContext != null) {
      PCValidationResult pcvr = ValidationContext.getResult();
      // A null result means generation stopped because validation errors were recorded. Statement
      // building can record them.
      if (pcvr == null ? false : pcvr.hasErrors()) {
        return null;
      }
    }

    GenerationContext context = new GenerationContext( this.ValidationContext, GosuShop.createSymbolTable( true ) , GosuShop.createTypeUsesMap( new ArrayList<>() ), 1, this.PolicyLinePatternCode, this.WorksheetsEnabled);
    context.setAddLocalVarDecls(false)   ;
    context.setCodegenStrategy(CalcRoutineCodeGeneratorFactory.CodegenStrategy.CHAIN);
    // execute is appended first and calls the first chained method. Since the counter starts at 0,
    // that method is _method1.
    _methodCount = addExecuteMethod(context);

    try {
      generate(context, statements, 0, _methodCount);
    } catch (Throwable e) {
      Throwable wrapped = EvaluationException.wrap(e);
      _logger.error("Exception encountered in generating code for " + this.Code + " v" + this.Version + ": "
          + (wrapped == null ? null : wrapped.getMessage()));
      throw new IllegalStateException(wrapped == null ? null : wrapped.getMessage(), wrapped);
    }

    // Code generation may record further errors, so the check is repeated before any output is
    // assembled.
    if (ValidationContext != null) {
      PCValidationResult pcvr = ValidationContext.getResult();
      if (pcvr == null ? false : pcvr.hasErrors()) {
        return null;
      }
    }

    // Output various elements of the code, then pretty print it
    int prologNumLines =  prolog(context);
    epilog(context);
    context.replace(CalcRoutineCodeGeneratorUtils.prettyPrint(context.getGeneratedCode()));
    // Header comments are added after pretty printing, so their lines are counted separately from
    // the prolog's lines.
    int headerNumLines = addHeaderComments(context);

    int totalHeaderLines = prologNumLines + headerNumLines;

    String ret =  context.getGeneratedCode();
    // Statement positions were recorded without the prepended lines, so they are shifted by both
    // counts.
    fixStatementLineAndColumnNumbers(statements, ret, totalHeaderLines);

    return ret;
  }

  /**
   * The method tracks the current statement, adding one or more methods potentially with subsequent statements.
   */
  void generate(GenerationContext context, List<Statement> statements, int statementIndex, int methodToGenerateNumber) {
    // Precondition: statementIndex is a valid index, so an empty list throws here. A statement
    // that fits on its own is packed with its followers; an oversize one is split on its own.
    if (statements.get(statementIndex).getCodeSize() <= MAX_METHOD_CODESIZE ) {
      statementIndex = generateFittingStatements(context, statements, statementIndex, methodToGenerateNumber);

      // There might be more to do for a subsequent method
      if (statementIndex < statements.size()) {
        // generateFittingStatements reserved the next method and emitted a call to it when
        // statements remained. _methodCount is that method's number.
        generate(context, statements, statementIndex, _methodCount);
      }
    } else {
    // The statement is too big and must be split up into multiple methods
    boolean moreStatements = statementIndex < statements.size() -1;
      int nextMethodNumber = generateAndSplitStatement(context,  statements.get(statementIndex), methodToGenerateNumber, moreStatements);
      if (moreStatements) {
        generate(context, statements, statementIndex + 1, nextMethodNumber);
      }
    }
  }

  /**
   * Generate as many statements as fit in a method.
   */
  int generateFittingStatements(GenerationContext context, List<Statement> statements, int statementIndex, int methodCount) {
    context.append("\n// Statements fit");
    int numStatements = statements.size();
    int currentMethodCodeSize = 0;

    generateMethodStart(context, methodCount);;

    // The first statement always fits, because generate checked it, so at least one statement is
    // consumed each call. Packing stops at the first statement that would overflow. For example,
    // with a limit of 100 and sizes 40, 50, 30, this method takes 40+50=90 and 30 starts the next
    // method.
    while (statementIndex < numStatements && (currentMethodCodeSize + statements.get(statementIndex).getCodeSize() <= MAX_METHOD_CODESIZE) ) {
      Statement statement = statements.get(statementIndex);
      int codeSize = statement.getCodeSize();
      currentMethodCodeSize += codeSize;
      statement.generate(context);
      context.append("\n"); // For pretty printing
       ++statementIndex;
    }

    generateMethodEnd(context, statementIndex < numStatements);
    return statementIndex;
  }

  /**
   * Split a large statement and generate subsequent methods as needed.
   */
  int generateAndSplitStatement(GenerationContext context, Statement statement, int currentMethodCount, boolean moreStatements) {
    int newMethodCount;
    // The begin and end positions are recorded on the statement so that
    // fixStatementLineAndColumnNumbers can map it back into the final code.
    Pair statementBeginPosition = context.beginCodeGen();

    context.append("\n// Splitting large statement");
    IType statementType = (statement == null ? TypeSystem.get(void.class) : GosuRuntimeMethods.typeof(statement));

    // Types are compared for equality, so only these three exact statement types can be split.
    // Anything else over the limit aborts generation.
    if ( BeanAccess.areValuesEqual(statementType, TypeSystem.getByFullName("gw.rating.flow.domain.IfStatement", "_default_")))   {
      newMethodCount = generateIf(context, (IfStatement) statement, currentMethodCount, moreStatements);
    } else if ( BeanAccess.areValuesEqual(statementType, TypeSystem.getByFullName("gw.rating.flow.domain.LoopStatement", "_default_"))) {
      newMethodCount = generateLoop(context, (LoopStatement) statement, currentMethodCount, moreStatements);
    } else if ( BeanAccess.areValuesEqual(statementType, TypeSystem.getByFullName("gw.rating.flow.domain.CompoundStatement", "_default_")) ) {
      newMethodCount = generateCompound(context, (CompoundStatement) statement, currentMethodCount, moreStatements);
    } else {
      throw new IllegalStateException("Attempt to split a simple statement: MaxRateRoutineCodeSize value of " + Integer.valueOf(MAX_METHOD_CODESIZE) + " is too low.");
    }
    Pair statementEndPosition = context.endCodeGen();

    statement.setStartAndEnd(statementBeginPosition, statementEndPosition);

    return newMethodCount;
  }

  /**
   * Code gen a compound statement.  Each statement within the compound statement is added via the call to {@link #generate(GenerationContext, List, int, int)}.
   */
  int generateCompound(GenerationContext context, CompoundStatement statement, int methodNo, boolean moreStatements) {
    context.append("\n// Generating compound");
    if (moreStatements) {
      // The compound gets a method of its own, called from this one, which then chains on to the
      // statements that follow; the returned number is that continuation's.
      generateMethodStart(context, methodNo);
      int compoundMethodNo = ++_methodCount;
      context.append("\n_method" + compoundMethodNo + "()");
      generateMethodEnd(context, true);
      int nextMethodNumber = _methodCount;
      generate(context, statement.Statements, /* currentStatementIndex */ 0, compoundMethodNo);
      return nextMethodNumber;
    }
    generate(context, statement.Statements, /* currentStatementIndex */ 0, methodNo);
    // This is the last method number reserved while generating the inner statements.
    return _methodCount;
  }

  /**
   * Generate code for an IfStatement.  Prior to the generation of the IfStatement code a new method is done.
   *
   * For each sub statement of the if an {@link Integer} representing the method number for that statement is created.  These
   * method "id" are passed to an {@link IfStatementMethodCodeGenerator}, which generates the conditions for the if statement.
   * <p/>
   *
   * The methods for each if statement are then generated via calls to the {@link #generate(GenerationContext, List, int, int)} method,
   * which will split any methods too large into multiple methods, as needed.
   */
  int generateIf(GenerationContext context, IfStatement ifStatement, int initialNewMethodCount,  boolean moreStatements) {
    generateMethodStart(context, initialNewMethodCount);
    ifStatement.addLocalVariableDeclarations(context);
    boolean elseBranchPresentAlready = false;
    // For each substatement generate a new method
    ArrayList<Pair> branches = new ArrayList<Pair>(); // an ordered list of (method number, statement) pairs.
    Iterator conditionIterator = ForEachStatementTransformer.makeIterator(ifStatement.Conditions, true);
    if (conditionIterator != null) {
      while (conditionIterator.hasNext()) {
        Pair conditionPair = (Pair) conditionIterator.next();
        if (elseBranchPresentAlready) {
          throw new IllegalStateException("Cannot have if, elseif or else after else");
        }

        // Branch numbers are reserved before any branch code is emitted, so the dispatcher can
        // call them and they are consecutive.
        _methodCount++;
        int methodNumber = _methodCount;
        Pair p = new Pair(Integer.valueOf(methodNumber), conditionPair == null ? null : (Statement) conditionPair.getSecond());
        branches.add(p);
      }
    }

    // the list of lists of integers.  Each list holds the method number of a branch.
    List<Integer>[] conditionsMethodNos = new List[branches.size()];
    // The if statement needs the method ids for all the conditions.
    int i = -1;
    for (Pair branchPair : branches) {
      conditionsMethodNos[++i] =  Collections.singletonList((((Integer) (branchPair == null ? null : (Integer) branchPair.getFirst()))));
    }

    new IfStatementMethodCodeGenerator(ifStatement,  conditionsMethodNos).generate(context);

    generateMethodEnd(context, moreStatements);
    // generateMethodEnd has just reserved the continuation number after the branch numbers. For
    // example, if this method is 3 with three branches, the branches are 4, 5 and 6, the
    // continuation is 7, and 7 is returned.
    int nextMethodNumber = _methodCount;

    // Each branch is generated from a one-element list, so its last method ends without a chained
    // call. Control returns to the dispatching method, which then calls the continuation.
    for (Pair substatementPair : branches) {
      List<Statement> substatements = Collections.singletonList((Statement) (substatementPair == null ? null : substatementPair.getSecond()));
      final int methodNo = ((Integer) (Integer) (substatementPair == null ? null : substatementPair.getFirst()));
      // Generate the code for substatements, that will generate method if needed.
      generate(context, substatements, 0, methodNo);
    }

    return nextMethodNumber;
  }

  /**
   * Generate the loop bocy (a compound statement) in a separate method.
   */
  int generateLoop(GenerationContext context, final LoopStatement loopStatement, int methodNo, boolean moreStatements) {
    context.append("\n// Loop statement");

    generateMethodStart(context, methodNo);
    loopStatement.addLocalVariableDeclarations(context);

    // Reserve a method number for the loop body.
    _methodCount++;
    final int loopBodyMethodNumber = _methodCount;

    context.append("\nvar _loopData = new " + LOOP_DATA_CLASS_NAME + "<" + (loopStatement == null ? null : loopStatement.LoopVariable).getReferenceTypeName() + ">" + "(" +  (loopStatement == null ? null : loopStatement.IterableOperand).getVariableReference()  + ")" );

    context.append("\n_loops.add(_loopData)");

    // Pushed before the body methods are generated, so every method started inside the body
    // declares this loop's variables again from the runtime stack.
    _loops.add(loopStatement);

    if (context == null ? false : context.isWorksheetsEnabled()) {
      context.append('\n');
      Procedure0 loop = new Procedure0() {
          public final void invoke() {
            context.append("\nfor (" + (loopStatement == null ? null : loopStatement.LoopVariable).getVariableReference()
                + " in " + (loopStatement == null ? null : loopStatement.IterableOperand).getVariableReference() + " "
                + "index " + (loopStatement == null ? null : loopStatement.getLoopIndexVariableReference()) + ") {"
            );
            context.append('\n');
            (context == null ? null : context.getWorksheetHelper()).wrapStatement( (loopStatement == null ? null : loopStatement.LoopBody),  new Procedure0() {
              // Nothing is emitted here. The worksheet helper wraps the body while its code goes
              // into its own method.
              public final void invoke() {
                // The loop body itself is generated in its own method.
              }
            });
            context.append("\n_loopData.Index = " +  (loopStatement == null ? null : loopStatement.getLoopIndexVariableReference()) );
            context.append("\n// Loop statement: call loop body method");
            context.append("\n_method" + String.valueOf(loopBodyMethodNumber) + "()");
            context.append("\n}\n");
            return;
          }
      };
      WorksheetCodeGenHelper helper = (context == null ? null : context.getWorksheetHelper());
      helper.wrapStatement(loopStatement, loop);
    } else {
       context.append("\nfor (" + (loopStatement == null ? null : loopStatement.LoopVariable).getVariableReference()
                + " in " + (loopStatement == null ? null : loopStatement.IterableOperand).getVariableReference() + " "
                + "index " + (loopStatement == null ? null : loopStatement.getLoopIndexVariableReference()) + ") {"
        );
        // The body method takes no arguments and reads its index from LoopData, so the index must
        // be stored before every call.
        context.append("\n_loopData.Index = " +  (loopStatement == null ? null : loopStatement.getLoopIndexVariableReference()) );
        context.append("\n// Loop statement: call loop body method");
        context.append("\n_method" + String.valueOf(loopBodyMethodNumber) + "()");
        context.append("\n}\n");
    }

    context.append("\n_loops.remove(_loops.size() - 1)");

    (context == null ? null : context.getVarMap()).put( (loopStatement == null ? null : loopStatement.LoopVariable).getVariableKey(),   (loopStatement == null ? null : loopStatement.LoopVariable).getReferenceType() );
    context.getVarMap().put((loopStatement == null ? null : loopStatement.getLoopIndexVariableKey()), LoopStatement.INT_ITYPE  );

    // Generate loop body after the loop statement.
    generateMethodEnd(context, moreStatements);

    // The method number to return.
    methodNo = _methodCount;
    context.append("\n// Loop statement: loop body method");
    generate(context, loopStatement.LoopBody.Statements, /* arrayIndex */ 0, loopBodyMethodNumber);

    context.getVarMap().remove(  (loopStatement == null ? null : loopStatement.getLoopIndexVariableKey()));
    context.getVarMap().remove(  (loopStatement == null ? null : loopStatement.LoopVariable).getVariableKey() );

    // Popped only after the body is generated. The continuation method, which the caller generates
    // later, no longer sees this loop.
    _loops.remove(_loops.size() - 1);

    return methodNo;
  }


  /**
   * Generated methods take no parameters. Loop state reaches them through the _loops list instead.
   */
  void generateMethodStart(GenerationContext context, int methodNumber)   {
    context.append("\nprivate function _method" + String.valueOf(methodNumber) + "() { \n" );
    // At the beginning of each method, all the variables, up to the current loop, may be used.
    generateLoopVariables(context);
  }

  /**
   * When more statements follow, this reserves the next method number and makes the call to it the
   * method's last statement, which forms the chain.
   */
  void generateMethodEnd(GenerationContext context, boolean moreStatements) {
    if (moreStatements) {
      ++_methodCount;
      context.appendNewlineIfNeeded();
      context.appendNewlineIfNeeded().append("_method" + String.valueOf(_methodCount) + "()");
    }
    context.append("\n}\n");
  }

  int generateLoopVariables(GenerationContext context) {

    if (CoreIterableEnhancement.isHasElements((_loops == null ? null : _loops), new SimpleTypeLazyTypeResolver( "gw.rating.flow.domain.LoopStatement", "_default_"))) {
      // To avoid passing all the loop variables as arguments, instead use a lookup while using a stack (ArrayList) to track the current
      // nested set of loops.
        context.append("\nvar __loopData: " + LOOP_DATA_CLASS_NAME + "\n");
      int idx = - 1;
      // The position in this list matches the position of the same loop's LoopData in the
      // generated _loops list, because both are pushed and popped in the same nesting order. So
      // _loops.get(idx) in the generated code finds this loop's data.
      for (LoopStatement loop : _loops) {
        ++idx;
        if (context == null ? false : context.isWorksheetsEnabled()) {
          context.append("__loopData = _loops.get(" + String.valueOf(idx) + ")\n");
          // In worksheet mode the values pass through _log.let so they are recorded. The element
          // is fetched lazily.
          context.append("var " + (loop == null ? null : loop.getLoopIndexVariableReference()) + " = _log.let<Integer>(\"" + (loop == null ? null : loop.getLoopIndexVariableReference()) + "\", ").append("__loopData.Index)\n");
          context.append("var " + (loop == null ? null : loop.LoopVariable).getVariableReference() + " = ").append("_log.let<" + (loop == null ? null : loop.LoopVariable).getReferenceType().getName() + ">(" + "\"" + (loop == null ? null : loop.LoopVariable).getVariableReference() + "\", ").append("\\ -> __loopData.Iterable.get(" + (loop == null ? null : loop.getLoopIndexVariableReference()) + ") ").append("as " + (loop == null ? null : loop.LoopVariable).getReferenceType().getName() + ")" );
        } else {
          context.append("__loopData = _loops.get(" + String.valueOf(idx) + ")\n");
          context.append("var " + (loop == null ? null : loop.getLoopIndexVariableReference()) + " = __loopData.Index\n");
          context.append("var " + (loop == null ? null : loop.LoopVariable).getVariableReference() + " = __loopData.Iterable.get(" + (loop == null ? null : loop.getLoopIndexVariableReference()) + ")").append(" as " + (loop == null ? null : loop.LoopVariable).getReferenceType().getName() + "\n");
        }
        context.append('\n');
      }
    }

    // Returns the current loop nesting depth. This is 0 outside any loop, and then nothing is
    // emitted.
    return  _loops.size();
  }

  /**
   * Generate the "boiler plate" for a rating routine, including the class declaration and the interface it implements.
   */
  int prolog(final GenerationContext context) {
    StringBuilder prolog = new StringBuilder();
    prolog.append("package " + this.PackageName + "\n\n");

    addImports(prolog);

    prolog.append("final class " + this.RoutineName + " implements ");
    prolog.append(RATE_ROUTINE_INTERFACE).append(" {\n");
    addIdentification(prolog);
    addRatingFunctionSources(prolog);
    addExecutionLoggerSymbols(prolog);
    addParameterDeclarations(prolog);
    addLocalVariableDeclarations(prolog, context);
    addProperties(prolog);

    String prologStr = prolog.toString();

    // Each newline counts as one line that the prepended text pushes the body down.
    int prologNumLines = CoreStringEnhancement.countMatches(prologStr, "\n");

    context.prepend(prologStr);

    return prologNumLines;
  }

  /**
   * Generate the 'execute' method, the main entry point for all rating routines.  Parameter refs are also set up.
   */
  int addExecuteMethod(GenerationContext context) {
    context.append("override function execute(").append(CalcRoutine.RATE_BOOK + ": entity.RateBook, ")
        .append(COST_DATA_WRAPPER + ": " + COST_DATA_WRAPPER_TYPE_NAME + ", ")
        .append (PARAMETER_SET_ARGUMENT_NAME + ": java.util.Map<typekey.CalcRoutineParamName, java.lang.Object>) {\n");
    addParameterInitializations(context);
    _methodCount++;
    int executeMethodCount = _methodCount;
    context.append("_method" + String.valueOf(executeMethodCount) +"()");

    context.append("\n}");
    return executeMethodCount;

  }

  @Override
  public void addLocalVariableDeclarations(StringBuilder builder, GenerationContext context) {
    super.addLocalVariableDeclarations(builder, context);
    // This is the runtime stack that the generated loop code pushes to and each method reads from.
    builder.append("var _loops = new java.util.ArrayList<" + LOOP_DATA_CLASS_NAME + ">()\n\n");
  }

  /**
   * Generate the closing
   */
  void epilog(final GenerationContext context) {
    // Closes the class body opened by the prolog.
    context.append("\n}");
  }

  @Override
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType( this );
  }

}
