/*
 * Turns an ordered list of calc-routine statements into Gosu source for a rate routine class. The
 * statements are split across numbered private methods named _method1, _method2 and so on, so that
 * no method's running code size goes past MAX_METHOD_CODESIZE. Each statement list that starts its
 * own method chain pushes a list of method numbers onto _sequenceStack. Later code pops that list
 * and writes the calls that run the chain in order: the execute method, a loop's run(), or an if
 * body method. Oversized loops and ifs are wrapped in anonymous Runnables that hold their own
 * methods, and the class header is prepended last.
 */
package com.elnovio.rating.flow.domain.util;

import entity.CalcRoutineDefinition;
import entity.CalcStepDefinition;

import gw.internal.gosu.ir.transform.expression.IntervalExpressionTransformer;
import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.GosuShop;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.function.Procedure0;
import gw.lang.ir.Internal;
import gw.lang.parser.EvaluationException;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.lang.reflect.interval.AbstractIntIterator;
import gw.rating.flow.domain.CalcRoutine;
import gw.rating.flow.domain.CalcStepOperand;
import gw.rating.flow.domain.CompoundStatement;
import gw.rating.flow.domain.GenerationContext;
import gw.rating.flow.domain.IfStatement;
import gw.rating.flow.domain.LoopStatement;
import gw.rating.flow.domain.Statement;
import gw.util.Pair;
import gw.validation.PCValidationContext;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import manifold.internal.runtime.Bootstrap;

/**
 * Carries one running method counter and one sequence stack per instance, so each instance should
 * generate a single routine only once.
 */
final class CalcRoutineMethodSequenceCodeGenerator extends CalcRoutineCodeGenerator implements IGosuClassObject
{
  /**
   * Last method number handed out; it is shared by every nesting level, so _method names stay
   * unique across nested Runnables.
   */
  int _methodCount;
  /**
   * Top list is the method chain now being filled; pushes and pops must pair up, one per
   * generate(context, statements, comment) call.
   */
  final ArrayDeque<List<Integer>> _sequenceStack;
  /**
   * Size charged to the enclosing method for an inline Runnable expression or a fresh method
   * header.
   */
  static final int LOOP_RUNNABLE_CODESIZE = 1;
  static final int IF_RUNNABLE_CODESIZE = 1;
  static final int NEW_METHOD_CODESIZE = 1;

  static
  {
    // Runs the Manifold bootstrap once, when the class loads and before any generation.
    Bootstrap.init();
  }

  {
    _methodCount = 0;
    _sequenceStack = new ArrayDeque<>();
  }

  public CalcRoutineMethodSequenceCodeGenerator(
    CalcRoutineDefinition definition, List<CalcStepDefinition> orderedSteps,
    PCValidationContext validationContext, boolean worksheets, boolean useUniquePkgNameSuffix )
  {
    super( definition, orderedSteps, validationContext, worksheets, useUniquePkgNameSuffix );
  }

  @Override
  protected String generate()
  {
    // Failures while building statements are rethrown unchecked, with the wrapped exception's
    // message and the wrapped exception as cause; validation errors instead make the result null.
    List<Statement> statements;
    try
    {
      statements = getStatements();
    }
    catch( Throwable e )
    {
      Throwable wrapped = EvaluationException.wrap( e );
      throw new IllegalStateException( wrapped.getMessage(), wrapped );
    }

    return ValidationContext != null && ValidationContext.getResult().hasErrors() ? null : generate( statements );
  }

  @Internal
  String generate( List<Statement> statements )
  {
    GenerationContext context = new GenerationContext(
      ValidationContext, GosuShop.createSymbolTable( true ),
      GosuShop.createTypeUsesMap( new ArrayList<>() ), 1, PolicyLinePatternCode, WorksheetsEnabled );
    context.setAddLocalVarDecls( false );
    context.setCodegenStrategy( CalcRoutineCodeGeneratorFactory.CodegenStrategy.SEQUENCE );
    // Pushes the top-level sequence that addExecuteMethod later pops.
    generate( context, statements, "The start" );
    if( ValidationContext != null && ValidationContext.getResult().hasErrors() )
    {
      return null;
    }

    int prologLineCount = prolog( context );
    addExecuteMethod( context );
    epilog( context );
    context.replace( CalcRoutineCodeGeneratorUtils.prettyPrint( context.getGeneratedCode() ) );
    int headerLineCount = addHeaderComments( context );
    int prependLineCount = prologLineCount + headerLineCount;
    String sourceCode = context.getGeneratedCode();
    fixStatementLineAndColumnNumbers( statements, sourceCode, prependLineCount );
    return sourceCode;
  }

  /**
   * Opens a new method chain for the statements, pushes its number list, emits the statements, and
   * closes the last method in the chain; the list stays on the stack for the caller to pop.
   */
  void generate( GenerationContext context, List<Statement> statements, String comment )
  {
    context.appendNewlineIfNeeded();
    ++_methodCount;
    List<Integer> s = new ArrayList<>();
    s.add( _methodCount );
    _sequenceStack.push( s );
    int runningCodeSize = generateMethodStart( context, _methodCount, comment );
    context.appendNewlineIfNeeded();
    runningCodeSize = generate( context, statements, runningCodeSize );
    context.appendNewlineIfNeeded();
    context.append( '}' );
  }

  /**
   * Threads the running size through each statement so that any split can happen between
   * statements.
   */
  int generate( GenerationContext context,List<Statement> statements, int runningCodeSize )
  {
    for( Statement statement : statements )
    {
      context.appendNewlineIfNeeded();
      runningCodeSize = generate( context, statement, runningCodeSize );
    }

    return runningCodeSize;
  }

  int generate( GenerationContext context,Statement statement, int runningCodeSize )
  {
    // Records the start and end positions around each statement's emitted code;
    // fixStatementLineAndColumnNumbers later adjusts them.
    Pair startLoc = context.beginCodeGen();
    if( statement instanceof LoopStatement )
    {
      runningCodeSize = generateLoop( context, (LoopStatement)statement, runningCodeSize );
    }
    else if( statement instanceof IfStatement )
    {
      runningCodeSize = generateIf( context, (IfStatement)statement, runningCodeSize );
    }
    else if( statement instanceof CompoundStatement )
    {
      // A compound statement adds no wrapper, and its children count toward the current method.
      runningCodeSize = generate( context, ((CompoundStatement)statement).Statements, runningCodeSize );
    }
    else
    {
      runningCodeSize = generateSimple( context, statement, runningCodeSize );
    }

    Pair endLoc = context.endCodeGen();
    statement.setStartAndEnd( startLoc, endLoc );
    return runningCodeSize;
  }

  /**
   * Example, if the limit were 100: running 90 plus a loop of size 20 gives 110, so a new method
   * starts and running resets to 1. Then 1 + 20 is within the limit, so the recursive call emits
   * the loop inline and returns 21. A loop of size 150 instead goes into a Runnable, and the new
   * method grows by 1.
   */
  int generateLoop( GenerationContext context, LoopStatement loop, int runningCodeSize )
  {
    loop.addLocalVariableDeclarations( context );
    if( runningCodeSize + loop.getCodeSize() <= MAX_METHOD_CODESIZE )
    {
      context.appendNewlineIfNeeded();
      loop.generate( context );
      runningCodeSize += loop.getCodeSize();
    }
    else
    {
      runningCodeSize = generateMethodSequence(
        context, runningCodeSize, "Loop statement: " + runningCodeSize + " + " + loop.getCodeSize() +
        " > " + MAX_METHOD_CODESIZE );
      if( NEW_METHOD_CODESIZE + loop.getCodeSize() <= MAX_METHOD_CODESIZE )
      {
        // After the split, running is at most NEW_METHOD_CODESIZE, so this recursion takes the
        // inline branch and ends.
        runningCodeSize = generateLoop( context,loop, runningCodeSize );
      }
      else
      {
        runningCodeSize = generateLoopRunnable(
          context, loop, runningCodeSize,
          "Loop Runnable: " + loop.getCodeSize() + " > " + MAX_METHOD_CODESIZE );
      }
    }

    return runningCodeSize;
  }

  /**
   * Same splitting rule as generateLoop, applied to an if statement; an if that cannot fit even in
   * a fresh method becomes a Runnable.
   */
  int generateIf( GenerationContext context, IfStatement ifStatement, int runningCodeSize )
  {
    ifStatement.addLocalVariableDeclarations( context );
    if( runningCodeSize + ifStatement.getCodeSize() <= MAX_METHOD_CODESIZE )
    {
      context.appendNewlineIfNeeded();
      ifStatement.generate( context );
      runningCodeSize += ifStatement.getCodeSize();
    }
    else
    {
      runningCodeSize = generateMethodSequence(
        context, runningCodeSize, "If statment: " + runningCodeSize + " + " + ifStatement.getCodeSize() +
        " > " + MAX_METHOD_CODESIZE );
      if( NEW_METHOD_CODESIZE + ifStatement.getCodeSize() <= MAX_METHOD_CODESIZE )
      {
        runningCodeSize = generateIf( context, ifStatement, runningCodeSize );
      }
      else
      {
        runningCodeSize = generateIfRunnable(
          context, ifStatement, runningCodeSize,
          "If Runnable: " + ifStatement.getCodeSize() + " > " + MAX_METHOD_CODESIZE );
      }
    }

    return runningCodeSize;
  }

  /**
   * A statement larger than the limit is still emitted whole, alone in a fresh method, because
   * simple statements cannot be split.
   */
  int generateSimple( GenerationContext context, Statement simple, int runningCodeSize )
  {
    if( simple.getCodeSize() > MAX_METHOD_CODESIZE || runningCodeSize + simple.getCodeSize() > MAX_METHOD_CODESIZE )
    {
      runningCodeSize = generateMethodSequence(
        context, runningCodeSize, "Simple: > " + MAX_METHOD_CODESIZE );
    }

    context.appendNewlineIfNeeded();
    simple.generate( context );
    runningCodeSize += simple.getCodeSize();
    return runningCodeSize;
  }

  /**
   * Closes the current method and opens the next one in the same chain, but only when the current
   * method holds more than its header. An empty method is reused, so back-to-back splits never
   * produce empty methods.
   */
  int generateMethodSequence( GenerationContext context, int runningCodeSize, String comment )
  {
    if( runningCodeSize > NEW_METHOD_CODESIZE )
    {
      context.appendNewlineIfNeeded().append( "}\n" );
      ++_methodCount;
      _sequenceStack.peek().add( _methodCount );
      runningCodeSize = generateMethodStart( context, _methodCount, comment );
    }

    return runningCodeSize;
  }

  /**
   * Returns the header size, which becomes the new method's starting running size.
   */
  int generateMethodStart( GenerationContext context, int methodNumber, String comment )
  {
    if( comment != null && CoreStringEnhancement.isHasContent( comment ) )
    {
      context.append("\n// " + comment);
    }

    context.append("\nprivate function _method" + methodNumber + "() {");
    return NEW_METHOD_CODESIZE;
  }

  /**
   * The loop variable and index are registered in the var map only while the body is generated, so
   * body code can refer to them. The finally block removes them even if generation throws.
   */
  int generateLoopRunnable( final GenerationContext context, final LoopStatement loop, int runningCodeSize, String comment )
  {
    context.getVarMap().put( loop.LoopVariable.getVariableKey(), loop.LoopVariable.getReferenceType() );
    context.getVarMap().put( loop.getLoopIndexVariableKey(), LoopStatement.INT_ITYPE );

    try
    {
      context.appendNewlineIfNeeded();
      if( comment != null && CoreStringEnhancement.isHasContent( comment ) )
      {
        context.append("// " + comment + "\n");
      }

      // The body's methods are emitted inside the Runnable, so they are members of the anonymous
      // class and can see the loop variable field declared after them.
      context.append( "(new java.lang.Runnable() {" );
      //----------------------------------------------------------------------
      // Recursively generate the loop body.
      //----------------------------------------------------------------------
      generate( context, loop.LoopBody.Statements, "Loop body start" );
      //----------------------------------------------------------------------
      context.append( "\n\nvar " + loop.LoopVariable.getVariableReference() + ": " + loop.LoopVariable.getReferenceTypeName() );
      //----------------------------------------------------------------------
      context.append("\n\noverride function run() {\n");

      context.getWorksheetHelper().wrapStatement( loop, new Procedure0()
      {
        @Override
        public final void invoke()
        {
          // The iteration variable is prefixed with an underscore and copied into the field each
          // pass, so the separate body methods see the current element.
          context.append( "\nfor (_" + loop.LoopVariable.getVariableReference() + " in " +
                          loop.IterableOperand.getVariableReference() + " " ).
            append( "index " + loop.getLoopIndexVariableReference() + ") {" );
          context.append( "\n" + loop.LoopVariable.getVariableReference() + " = _" +
                          loop.LoopVariable.getVariableReference() );
          context.append( '\n' );
          context.getWorksheetHelper().wrapStatement( loop.LoopBody, new Procedure0()
          {
            @Override
            public final void invoke()
            {
              // The body statements are emitted as the _method calls below
            }
          } );
          // Pops the chain pushed by the "Loop body start" generate call above and calls each of
          // its methods once per iteration.
          List<Integer> sequence = _sequenceStack.pop();
          for( Integer methodNumber : sequence )
          {
            context.append( "\n_method" + methodNumber + "()" );
          }

          context.append( "\n}" );
        }
      } );

      //----------------------------------------------------------------------
      context.append( "\n}" );
      context.append( "\n}).run()" );
    }
    finally
    {
      context.getVarMap().remove( loop.LoopVariable.getVariableKey() );
      context.getVarMap().remove( loop.getLoopIndexVariableKey() );
    }

    // Only the Runnable expression counts toward the enclosing method; its members do not.
    return runningCodeSize + LOOP_RUNNABLE_CODESIZE;
  }

  int generateIfRunnable( GenerationContext context, IfStatement ifStatement, int runningCodeSize, String comment )
  {
    context.appendNewlineIfNeeded();
    if( comment != null && CoreStringEnhancement.isHasContent( comment ) )
    {
      context.append("// " + comment + "\n");
    }

    context.append( "(new java.lang.Runnable() {" );
    // The body method number is reserved before the branches are generated, so it is lower than
    // every branch method number.
    ++_methodCount;
    final int ifBodyMethodNumber = _methodCount;
    generateIfBranches( context, ifStatement, ifBodyMethodNumber );
    context.appendNewlineIfNeeded();

    context.appendNewlineIfNeeded().
        append( "override function run() {" ).
        append( "\n_method" + ifBodyMethodNumber + "()" ).
        append( "\n}" ).
        append( "\n}).run()" );

    return runningCodeSize + IF_RUNNABLE_CODESIZE;
  }

  void generateIfBranches( GenerationContext context, IfStatement ifStatement, int ifBodyMethodNumber )
  {
    boolean elseSeen = false;
    ArrayList<Statement> branches = new ArrayList<>();
    // Each condition pairs an operand with a branch statement, and a null operand marks the else
    // branch; any branch after the else is rejected.
    Iterator conditionIterator = ForEachStatementTransformer.makeIterator(ifStatement == null?(List)null:ifStatement.Conditions, true);
    if(conditionIterator != null) {
      while(conditionIterator.hasNext()) {
        Pair cond = (Pair)conditionIterator.next();
        if(elseSeen) {
          throw new IllegalStateException("Cannot have if, elseif or else after else");
        }

        // A branch without a condition is the else branch
        if((cond == null?(CalcStepOperand)null:(CalcStepOperand)cond.getFirst()) == null) {
          elseSeen = true;
        }

        branches.add(cond == null?(Statement)null:(Statement)cond.getSecond());
      }
    }

    Iterator branchIterator = ForEachStatementTransformer.makeIterator(branches, true);
    if(branchIterator != null) {
      while(branchIterator.hasNext()) {
        Statement branch = (Statement)branchIterator.next();
        // Each branch gets its own method chain, pushed in branch order.
        generate(context, Collections.singletonList(branch), "If branch start");
      }
    }

    int branchCount = branches.size();
    List[] sequences = new List[branchCount];

    // The stack holds the branch sequences in reverse order
    AbstractIntIterator indexIterator = (AbstractIntIterator)ForEachStatementTransformer.makeIterator(IntervalExpressionTransformer._makeIntegerInterval(1, branchCount, 1, true, true), true);
    if(indexIterator != null) {
      while(indexIterator.hasNext()) {
        int i = indexIterator.nextInt();
        sequences[branchCount - i] = _sequenceStack.pop();
      }
    }

    context.append( "\n\n// If statement: body method" );
    generateMethodStart( context, ifBodyMethodNumber, null );
    context.appendNewlineIfNeeded();
    // IfStatementMethodCodeGenerator writes the conditions inside the body method, using each
    // branch's chain of method numbers.
    IfStatementMethodCodeGenerator methodGenerator = new IfStatementMethodCodeGenerator( ifStatement, sequences );
    methodGenerator.generate( context );

    context.appendNewlineIfNeeded().append( "}" );
  }

  /**
   * Returns the number of newlines in the prolog, so that statement line numbers can be shifted
   * after it is prepended.
   */
  int prolog( GenerationContext context )
  {
    StringBuilder sb = new StringBuilder();

    sb.append( "package " ).append( PackageName ).append( "\n\n" );

    addImports( sb );

    sb.append( "final class " ).append( RoutineName ).append( " implements " ).
      append( RATE_ROUTINE_INTERFACE ).append( " {\n" );

    addIdentification( sb );
    addRatingFunctionSources( sb );
    addExecutionLoggerSymbols( sb );
    addParameterDeclarations( sb );
    addLocalVariableDeclarations( sb, context );
    addProperties( sb );

    final String prolog = sb.toString();
    final int prologLineCount = CoreStringEnhancement.countMatches( prolog, "\n" );
    context.prepend( prolog );
    return prologLineCount;
  }

  /**
   * Must run after the top-level generate call, because it pops that call's sequence; it pops
   * nothing else, so all nested sequences must already have been popped.
   */
  void addExecuteMethod(GenerationContext context)
  {
    context.append("\n\noverride function execute(").
      append(CalcRoutine.RATE_BOOK + ": entity.RateBook, ").
      append(COST_DATA_WRAPPER + ": " + COST_DATA_WRAPPER_TYPE_NAME + ", ").
      append(PARAMETER_SET_ARGUMENT_NAME + ": java.util.Map<typekey.CalcRoutineParamName, java.lang.Object>) {\n");
    addParameterInitializations(context);
    context.appendNewlineIfNeeded();
    for( Integer methodNumber : _sequenceStack.pop() )
    {
      context.append("\n_method" + methodNumber + "()");
    }

    context.append("\n}");
  }

  void epilog(GenerationContext context)
  {
    context.append("\n}");
  }

  @Override
  public IType getIntrinsicType()
  {
    // Returns this object's Gosu runtime type, as IGosuClassObject requires.
    return GosuRuntimeMethods.getType(this);
  }
}
