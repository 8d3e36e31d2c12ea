/*
 * Supports the generation and loading of rate routine classes: it re-indents generated routine
 * source, picks a directory for compiled classes, loads nested classes, builds routines by class
 * name and turns parse failures into log output, validation errors or exceptions.
 * handleParseIssues sorts issues by line and column and always logs them. It then either maps each
 * issue onto the statement, operand or definition it belongs to, or throws when no validation
 * context is given. getRateRoutineType and getRateRoutineInstance look types up by name and, on a
 * miss, remove the name from the module type loader's private caches through reflection. The
 * nested classes adapt Gosu blocks to the Java and Guava functional interfaces used by streams and
 * memoized suppliers, and they hold the per-line logic of the public methods.
 */
package com.elnovio.rating.flow.domain.util;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.elnovio.pl.system.server.InitTab;
import com.elnovio.rating.flow.domain.routines.RateRoutine;

import entity.CalcRoutineDefinition;
import entity.CalcRoutineParameterSet;

import gw.api.system.PCConfigParameters;
import gw.api.system.PCLoggerCategory;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.internal.gosu.module.Module;
import gw.internal.gosu.parser.ModuleTypeLoader;
import gw.internal.gosu.parser.TypeLoaderAccess;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.function.Function0;
import gw.lang.function.Function1;
import gw.lang.function.Function3;
import gw.lang.function.IBlock;
import gw.lang.function.IFunction3;
import gw.lang.function.Procedure1;
import gw.lang.parser.IParseIssue;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.parser.exceptions.ParseResultsException;
import gw.lang.parser.exceptions.ParseWarning;
import gw.lang.reflect.IConstructorHandler;
import gw.lang.reflect.IConstructorInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.ITypeInfo;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassLoader;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.domain.CalcStepOperand;
import gw.rating.flow.domain.RateRoutineHighlightElement;
import gw.rating.flow.domain.Statement;
import gw.util.Pair;
import gw.util.cache.WeakFqnCache;
import gw.validation.PCValidationContext;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import manifold.internal.runtime.Bootstrap;

import org.slf4j.Logger;

public final class CalcRoutineCodeGeneratorUtils extends com.elnovio.rating.flow.domain.util.CalcRoutineCodeGeneratorUtilsBase implements IGosuClassObject
{
  /**
   * Shared logger for every message here, including the per-line output of WarnLineProcedure and
   * ErrorLineProcedure.
   */
  static final Logger _logger;
  /**
   * Used by LoadClassProcedure to load each nested class by its name.
   */
  protected static final IGosuClassLoader GOSU_CLASS_LOADER;
  /**
   * Spaces per indent step in prettyPrint; set to 2 in the static block, so continuation lines get
   * 4 extra spaces.
   */
  static final int PRETTY_PRINT_INDENT_WIDTH;
  static final String SYSTEM_PROPERTY_SERVER_RUNNING_TESTS;
  static final String IDEA_STANDALONE_CLASSES_DIR;
  static final String IDEA_TESTSERVER_CLASSES_DIR;
  static final String TH_CLASSES_DIR;
  static final String CUSTOMER_BUILD_CLASSES_DIR;
  static final String WEBAPP_CLASSES_DIR;
  /**
   * Memoized in the static block, so the temporary directory is created lazily on the first call
   * to get and the same path is returned for the life of the class.
   */
  static final Supplier<String> TEMP_CLASSES_DIR;
  
  /**
   * Names of private fields read reflectively from the module type loader in
   * clearTypeSystemCacheMiss; if a field by that name is absent, getDeclaredField throws.
   */
  static final String TYPE_BY_NAME_CACHE_NAME;
  static final String TYPE_BY_CASE_INSENSITIVE_NAME_CACHE_NAME;
  
  /**
   * Re-indents source line by line: each line is trimmed, and the indent level is threaded through
   * PrettyPrintLineFunction, which returns the level for the next line. With width 2, "if (a) {"
   * is written at 0 and raises the level to 2, "x = 1" gets 2 spaces, and "}" drops the level back
   * to 0 before it is written. Every output line ends with a newline, including the last.
   */
  public static String prettyPrint( final String source)
  {
    final IFunction3 processLine  = new PrettyPrintLineFunction();
    int indentLevel = 0;
    final StringBuilder buffer  = new StringBuilder();
    {
      String[] lines = source.split("\n");
      int count = lines == null ? 0 : lines.length;
      {
        for(int index = 0; index != count; index++)
        {
          final String l  = lines[index];
          // The returned level carries over, so a brace opened on one line indents all later lines
          // until a closing line lowers it again.
          indentLevel = (Integer) processLine.invoke(buffer, indentLevel, l);
        }
      }
    }
    return buffer.toString();
  }
  
  /**
   * Loads every class declared in rootClass, then recursively the classes declared inside those.
   * The ParallelStreamsForRateRoutinesLoad parameter is read again at every level of the
   * recursion, and a null value counts as false.
   */
  public static void loadDeclaredClasses( final Class<Object> rootClass)
  {
    Stream stream = Arrays.stream(rootClass.getDeclaredClasses());
    final Boolean parallel = (Boolean) PCConfigParameters.ParallelStreamsForRateRoutinesLoad.getValue();
    if (parallel != null && parallel.booleanValue()) 
    {
      // In parallel mode, the classes of one level are handled concurrently, so loadClass and the
      // recursive calls may run on several threads at once.
      stream = (Stream) stream.parallel();
    }
    stream.forEach(new ClassConsumer(new LoadClassProcedure()));
  }
  
  /**
   * Chooses where compiled routine classes go. Harness tests and the server.running.tests system
   * property select fixed paths without any check. Otherwise the first of
   * CUSTOMER_BUILD_CLASSES_DIR, WEBAPP_CLASSES_DIR and IDEA_STANDALONE_CLASSES_DIR that exists, is
   * a directory and is writable wins; if none qualifies, a temporary directory is used.
   */
  public static String getCompiledClassesDirectory()
  {
    if (InitTab.isRunningTestsInHarness()) 
    {
      return TH_CLASSES_DIR;
    }
    else 
    {
      // Boolean.getBoolean is true only when the system property's value equals "true", ignoring
      // case.
      if (Boolean.getBoolean(SYSTEM_PROPERTY_SERVER_RUNNING_TESTS)) 
      {
        return IDEA_TESTSERVER_CLASSES_DIR;
      }
      else 
      {
        // These paths are relative, so they resolve against the process's working directory.
        Path dir  = Paths.get(CUSTOMER_BUILD_CLASSES_DIR);
        if (Files.exists(dir) && Files.isDirectory(dir) && Files.isWritable(dir)) 
        {
          return CUSTOMER_BUILD_CLASSES_DIR;
        }
        dir = Paths.get(WEBAPP_CLASSES_DIR);
        if (Files.exists(dir) && Files.isDirectory(dir) && Files.isWritable(dir)) 
        {
          return WEBAPP_CLASSES_DIR;
        }
        dir = Paths.get(IDEA_STANDALONE_CLASSES_DIR);
        if (Files.exists(dir) && Files.isDirectory(dir) && Files.isWritable(dir)) 
        {
          return IDEA_STANDALONE_CLASSES_DIR;
        }
        // The temporary directory is created only on the first fallback; later calls reuse its
        // path.
        return TEMP_CLASSES_DIR.get();
      }
    }
  }
  
  /**
   * Reports parse issues for a routine definition. Issues are sorted by line and then by column,
   * so positions (5,3), (2,9) and (5,1) become (2,9), (5,1), (5,3), and they are always logged
   * first. With a null context, non-warning issues are joined into one IllegalStateException
   * message, and warnings alone return quietly. Otherwise every issue, warnings included, becomes
   * a validation entry.
   */
  public static void handleParseIssues( final CalcRoutineDefinition definition,  final PCValidationContext context,  final List<Statement> statements,  final ParseResultsException pre)
  {
    Preconditions.checkArgument(pre != null, "ParseResultsException may not be null");
    final List<IParseIssue> sortedIssues  = pre.getParseIssues().stream().sorted(Comparator.comparingInt(new ParseIssueIntFunction(new IssueLineFunction())).thenComparingInt(new ParseIssueIntFunction(new IssueColumnFunction()))).collect(Collectors.toList());
    logParseIssues(definition, pre, sortedIssues);
    if (context == null) 
    {
      // Each error renders as its plain message plus its position, such as "msg [line:5 col:1]",
      // with one error per line.
      final String errorMessages  = sortedIssues.stream().filter(new ParseIssuePredicate(new NonWarningPredicate())).map(new ParseIssueMessageFunction(new IssueDescriptionFunction())).collect(Collectors.joining("\n"));
      if (errorMessages.isEmpty()) 
      {
        return;
      }
      throw new IllegalStateException(errorMessages);
    }
    else 
    {
      mapParseIssuesToValidationErrors(definition, context, sortedIssues, statements);
    }
  }
  
  /**
   * Builds a routine through its no-argument constructor using Gosu type info. A missing type, a
   * missing constructor or any throwable during lookup or construction is logged as a warning and
   * yields null, so callers must handle null.
   */
  public static RateRoutine getRateRoutineInstance( final String calcRoutineClassName)
  {
    try 
    {
      final IType rateRoutineType  = getRateRoutineType(calcRoutineClassName);
      if (rateRoutineType == null) 
      {
        _logger.warn(("Unable to get type for rate routine class " + calcRoutineClassName));
        return null;
      }
      else 
      {
        final IType type  = rateRoutineType;
        final IConstructorInfo constructor  = (type == null ? (ITypeInfo)null : type.getTypeInfo()).getCallableConstructor(new IType[0]);
        if (constructor == null) 
        {
          _logger.warn(("Unable to find a no-arg callable constructor for rate routine class " + calcRoutineClassName));
          return null;
        }
        else 
        {
          final IConstructorInfo noArgCtor  = constructor;
          final Object rateRoutine  = (noArgCtor == null ? (IConstructorHandler)null : noArgCtor.getConstructor()).newInstance(new Object[0]);
          // An instance that is not already a RateRoutine is passed through Gosu's runtime coercer
          // to RateRoutine; a failed coercion is caught by the catch below.
          return !(rateRoutine instanceof RateRoutine) && rateRoutine != null ? (RateRoutine)TypeAsTransformer.coerceValue(rateRoutine, TypeSystem.getByFullName("com.elnovio.rating.flow.domain.routines.RateRoutine", "_default_"), RuntimeCoercer.instance()) : (RateRoutine)rateRoutine;
        }
      }
    }
    catch (final Throwable ex)
    {
      _logger.warn(("Unable to construct instance of rate routine class " + calcRoutineClassName), ex);
      return null;
    }
  }
  
  /**
   * Looks a type up by name without throwing on invalid names. On a miss, the name is purged from
   * the loader's caches, so a class written afterwards under this name can be found by a later
   * call; the current call still returns null.
   */
  public static IType getRateRoutineType( final String className)
  {
    final IType type  = TypeSystem.getByFullNameIfValid(className);
    if (type == null) 
    {
      _logger.debug((("Clearing typesystem cache miss for '" + className) + "'"));
      clearTypeSystemCacheMiss(className);
    }
    return type;
  }
  
  /**
   * Writes a header at error level when pre holds parse exceptions, and at warn level otherwise,
   * naming the routine code, the parameter set code and the policy line code, any of which may
   * print as null. Each issue follows a dashed separator. Its console message is split into lines
   * and logged one line at a time, warnings at warn level and all other issues at error level.
   */
  static void logParseIssues( final CalcRoutineDefinition definition,  final ParseResultsException pre,  final List<IParseIssue> sortedIssues)
  {
    final StringBuilder msgBuilder  = new StringBuilder();
    msgBuilder.append("Parse ").append(pre.hasParseExceptions() ? "errors " : "warnings ").append("encountered. ");
    final CalcRoutineParameterSet parameterSet  = definition == null ? null : definition.getParameterSet();
    msgBuilder.append("Routine = " + (definition == null ? null : definition.getCode()) + " Parameter Set = " + (parameterSet == null ? null : parameterSet.getCode()) + " Policy Line = " + (definition == null ? null : definition.getPolicyLinePatternCode()));
    if (pre.hasParseExceptions()) 
    {
      _logger.error(msgBuilder.toString());
    }
    else 
    {
      _logger.warn(msgBuilder.toString());
    }
    {
      Iterator<IParseIssue> iterator  = ForEachStatementTransformer.makeIterator(sortedIssues, true);
      if (iterator != null) 
      {
        while(iterator.hasNext())
        {
          final IParseIssue issue  = iterator.next();
          if (issue instanceof ParseWarning) 
          {
            _logger.warn("--------");
            final ParseWarning parseWarning = !(issue instanceof ParseWarning) && issue != null ? (ParseWarning)TypeAsTransformer.coerceValue(issue, TypeSystem.get(ParseWarning.class), RuntimeCoercer.instance()) : (ParseWarning)issue;
            final String[] warningLines  = (parseWarning == null ? (String)null : parseWarning.getConsoleMessage()).split("\n");
            CoreArrayEnhancement.each(warningLines, new WarnLineProcedure());
          }
          else 
          {
            _logger.error("--------");
            final String[] errorLines  = (issue == null ? (String)null : issue.getConsoleMessage()).split("\n");
            CoreArrayEnhancement.each(errorLines, new ErrorLineProcedure());
          }
        }
      }
    }
  }
  
  /**
   * For each issue, finds the single statement whose line range contains the issue line and
   * narrows it to an offending sub-statement when one exists. It highlights the offending operand
   * if there is one, else the statement. The message goes to the context flagged by whether the
   * issue is a ParseWarning.
   */
  static void mapParseIssuesToValidationErrors( final CalcRoutineDefinition definition,  final PCValidationContext context,  final List<IParseIssue> sortedIssues,  final List<Statement> statements)
  {
    {
      Iterator<IParseIssue> iterator  = ForEachStatementTransformer.makeIterator(sortedIssues, true);
      if (iterator != null) 
      {
        while(iterator.hasNext())
        {
          final IParseIssue parseIssue  = iterator.next();
          // Kept in a one-element array because StatementLineRangePredicate stores the array and
          // reads element zero.
          final int[] lineNum  = { parseIssue.getLine() };
          Statement relatedStatement  = (Statement) CoreIterableEnhancement.singleWhere(statements, new StatementLineRangePredicate(lineNum));
          {
            final Statement subStatement  = relatedStatement.getOffendingSubStatement(parseIssue);
            if (subStatement != null) 
            {
              relatedStatement = subStatement;
            }
          }
          final CalcStepOperand offendingOperand  = relatedStatement.getOffendingOperand(parseIssue);
          RateRoutineHighlightElement el  = offendingOperand == null ? relatedStatement.getHighlightElement() : offendingOperand.getHighlightElement();
          // Fall back to highlighting the whole routine definition
          if (el == null) 
          {
            el = new RateRoutineHighlightElement(definition);
          }
          el.addToContextOrThrow(context, parseIssue.getPlainMessage(), parseIssue instanceof ParseWarning);
        }
      }
    }
  }
  
  // Removes the negative cache entries for the class name from the module type loader's private caches
  static void clearTypeSystemCacheMiss( final String className)
  {
    try 
    {
      final TypeLoaderAccess access  = TypeLoaderAccess.instance();
      final Module module  = access == null ? (Module)null : access.getCurrentModule();
      final ModuleTypeLoader theTl  = module == null ? (ModuleTypeLoader)null : module.getModuleTypeLoader();
      if (theTl == null) 
      {
        _logger.warn(("Unable to get ModuleTypeLoader for current module. Cannot revert cache miss for '" + className + "'"));
        return;
      }
      // The caches are reached by field name through reflection on the loader's runtime class.
      // Both the exact-name cache and the case-insensitive map are keyed here by className exactly
      // as given.
      final Field typesByName  = theTl.getClass().getDeclaredField(TYPE_BY_NAME_CACHE_NAME);
      if (typesByName != null) 
      {
        typesByName.setAccessible(true);
        final Object typesByNameRawVal  = typesByName.get(theTl);
        final WeakFqnCache<IType> typesByNameWeakCache  = !(typesByNameRawVal instanceof WeakFqnCache) && typesByNameRawVal != null ? (WeakFqnCache<IType>)TypeAsTransformer.coerceValue(typesByNameRawVal, TypeSystem.getByFullName("gw.util.cache.WeakFqnCache", "_default_").getParameterizedType(new IType[]{TypeSystem.get(IType.class)}), RuntimeCoercer.instance()) : (WeakFqnCache<IType>)typesByNameRawVal;
        typesByNameWeakCache.remove(className);
      }
      final Field typesByCaseInsensitiveName  = theTl.getClass().getDeclaredField(TYPE_BY_CASE_INSENSITIVE_NAME_CACHE_NAME);
      if (typesByCaseInsensitiveName != null) 
      {
        typesByCaseInsensitiveName.setAccessible(true);
        final Object typesByCaseInsensitiveNameRawVal  = typesByCaseInsensitiveName.get(theTl);
        Map<String,IType> typesByCaseInsensitiveNameMap  = !(typesByCaseInsensitiveNameRawVal instanceof Map) && typesByCaseInsensitiveNameRawVal != null ? (Map<String,IType>)TypeAsTransformer.coerceValue(typesByCaseInsensitiveNameRawVal, TypeSystem.getByFullName("java.util.Map", "_default_").getParameterizedType(new IType[]{TypeSystem.get(String.class), TypeSystem.get(IType.class)}), RuntimeCoercer.instance()) : (Map<String,IType>)typesByCaseInsensitiveNameRawVal;
        typesByCaseInsensitiveNameMap.remove(className);
      }
    }
    catch (final Throwable ex)
    {
      // Unlike getRateRoutineInstance, any failure here, such as a missing field, reaches the
      // caller of getRateRoutineType unwrapped.
      throw rethrowUnchecked(ex);
    }
  }
  
  CalcRoutineCodeGeneratorUtils ()
  {
    super();
  }
  
  /**
   * Returns the Gosu runtime type of this instance, as IGosuClassObject requires.
   */
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
  
  // Rethrows any throwable, including checked exceptions, without declaring it
  private static <T extends Throwable> RuntimeException rethrowUnchecked( final Throwable thrown) throws T
  {
    // The cast to T is unchecked at runtime, so the original throwable is thrown as is. The
    // RuntimeException return type lets callers write throw rethrowUnchecked(ex) to satisfy Java's
    // definite-return rules; the method never actually returns.
    throw (T)thrown;
  }
  
  /**
   * Adapts a Gosu block to Function. The block's result is returned as is when it is a String or
   * null, and otherwise converted to a string through the coercion manager.
   */
  public static class ParseIssueMessageFunction implements Function<IParseIssue,String>, IGosuClassObject
  {
    final IBlock block;
    
    public ParseIssueMessageFunction( final IBlock block)
    {
      super();
      this.block = block;
    }
    
    public String toString()
    {
      return this.block.toString();
    }
    
    public String apply( final IParseIssue issue)
    {
      final Object returnVal  = this.block.invokeWithArgs(new Object[]{issue});
      return !(returnVal instanceof String) && returnVal != null ? CommonServices.getCoercionManager().makeStringFrom(returnVal) : (String)returnVal;
    }
    
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
    
    /**
     * Bootstrap.init runs before the adapter is used; TYPE_NAME records the Java interface type
     * this adapter implements.
     */
    static
    {
      Bootstrap.init();
      TYPE_NAME = "java.util.function.Function<gw.lang.parser.IParseIssue, java.lang.String>";
    }
    
    static final String TYPE_NAME;
  }
  
  /**
   * Adapts a block to Consumer for Stream.forEach; the block's return value is ignored.
   */
  public static class ClassConsumer implements Consumer<Class<Object>>, IGosuClassObject
  {
    final IBlock block;
    
    public ClassConsumer( final IBlock block)
    {
      super();
      this.block = block;
    }
    
    public String toString()
    {
      return this.block.toString();
    }
    
    public void accept( final Class<Object> clazz)
    {
      this.block.invokeWithArgs(new Object[]{clazz});
    }
    
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
    
    static
    {
      Bootstrap.init();
      TYPE_NAME = "java.util.function.Consumer<java.lang.Class<java.lang.Object>>";
    }
    
    static final String TYPE_NAME;
  }
  
  /**
   * Adapts a block to ToIntFunction for Comparator.comparingInt. An Integer result is unboxed, and
   * any other result goes through Gosu's int conversion from a box or a string.
   */
  public static class ParseIssueIntFunction implements ToIntFunction<IParseIssue>, IGosuClassObject
  {
    final IBlock block;
    
    public ParseIssueIntFunction( final IBlock block)
    {
      super();
      this.block = block;
    }
    
    public String toString()
    {
      return this.block.toString();
    }
    
    public int applyAsInt( final IParseIssue issue)
    {
      final Object returnVal  = this.block.invokeWithArgs(new Object[]{issue});
      return returnVal instanceof Integer ? ((Integer)returnVal).intValue() : TypeAsTransformer.convertToPrimitiveFromBoxOrString_int(returnVal);
    }
    
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
    
    static
    {
      Bootstrap.init();
      TYPE_NAME = "java.util.function.ToIntFunction<gw.lang.parser.IParseIssue>";
    }
    
    static final String TYPE_NAME;
  }
  
  /**
   * Adapts a block to Predicate for stream filtering; a non-Boolean result goes through Gosu's
   * boolean conversion.
   */
  public static class ParseIssuePredicate implements Predicate<IParseIssue>, IGosuClassObject
  {
    final IBlock block;
    
    public ParseIssuePredicate( final IBlock block)
    {
      super();
      this.block = block;
    }
    
    public String toString()
    {
      return this.block.toString();
    }
    
    public boolean test( final IParseIssue issue)
    {
      final Object returnVal  = this.block.invokeWithArgs(new Object[]{issue});
      return returnVal instanceof Boolean ? ((Boolean)returnVal).booleanValue() : TypeAsTransformer.convertToPrimitiveFromBoxOrString_boolean(returnVal);
    }
    
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
    
    static
    {
      Bootstrap.init();
      TYPE_NAME = "java.util.function.Predicate<gw.lang.parser.IParseIssue>";
    }
    
    static final String TYPE_NAME;
  }
  
  /**
   * Adapts a block to Guava's Supplier so that Suppliers.memoize can cache the temporary directory
   * path; the string conversion matches ParseIssueMessageFunction.
   */
  public static class TempClassesDirSupplier implements Supplier<String>, IGosuClassObject
  {
    final IBlock block;
    
    public TempClassesDirSupplier( final IBlock block)
    {
      super();
      this.block = block;
    }
    
    public String toString()
    {
      return this.block.toString();
    }
    
    public String get()
    {
      final Object returnVal  = this.block.invokeWithArgs(new Object[]{});
      return !(returnVal instanceof String) && returnVal != null ? CommonServices.getCoercionManager().makeStringFrom(returnVal) : (String)returnVal;
    }
    
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
    
    static
    {
      Bootstrap.init();
      TYPE_NAME = "com.google.common.base.Supplier<java.lang.String>";
    }
    
    static final String TYPE_NAME;
  }
  
  /**
   * Creates a new temporary directory on each invocation and returns its canonical path; only the
   * memoization in TEMP_CLASSES_DIR limits this to a single directory.
   */
  public static class TempClassesDirBlock extends Function0
  {
    public final Object invoke()
    {
      try 
      {
        final File tempDir  = Files.createTempDirectory("classes").toFile();
        return tempDir == null ? (String)null : tempDir.getCanonicalPath();
      }
      catch (final Throwable ex)
      {
        // An IOException from creating the directory or resolving its path leaves unchanged, as an
        // unchecked throw.
        throw rethrowUnchecked(ex);
      }
    }
    
    static
    {
      Bootstrap.init();
    }
  }
  
  /**
   * Handles one line for prettyPrint. The indent level is lowered before writing for closing
   * lines, and raised after writing for lines that end by opening a block.
   */
  public static class PrettyPrintLineFunction extends Function3
  {
    public final Object invoke( final Object bufferArg,  final Object indentArg,  final Object lineArg)
    {
      final StringBuilder buffer  = (StringBuilder)bufferArg;
      int indentLevel = ((Number)indentArg).intValue();
      String l  = (String)lineArg;
      l = l.trim();
      boolean isComment  = false;
      // Comment lines never change the indent and never get the continuation indent, but they are
      // still written at the current level.
      if (l.startsWith("//") || l.startsWith("/*")) 
      {
        isComment = true;
      }
      else 
      {
        if (l.startsWith("private function")) 
        {
          // A private function always starts one level in, whatever the previous level was, which
          // removes any drift left by unbalanced braces.
          indentLevel = CalcRoutineCodeGeneratorUtils.PRETTY_PRINT_INDENT_WIDTH;
        }
        else 
        {
          if (l.equals("} finally {")) 
          {
            // Every lowering is clamped at zero, so surplus closing lines cannot make the repeat
            // count negative.
            indentLevel = Math.max(0, indentLevel - CalcRoutineCodeGeneratorUtils.PRETTY_PRINT_INDENT_WIDTH);
          }
          else 
          {
            if (l.equals("}).run()")) 
            {
              indentLevel = Math.max(0, indentLevel - CalcRoutineCodeGeneratorUtils.PRETTY_PRINT_INDENT_WIDTH);
            }
            else 
            {
              if (l.equals("}")) 
              {
                indentLevel = Math.max(0, indentLevel - CalcRoutineCodeGeneratorUtils.PRETTY_PRINT_INDENT_WIDTH);
              }
              else 
              {
                // A line such as "} else {" lowers the level here and raises it again after
                // writing, because it ends with a brace, so the else sits level with its if.
                if (l.equals("})") || (l.endsWith("})()") || l.startsWith("} else") || l.startsWith("} else if"))) 
                {
                  indentLevel = Math.max(0, indentLevel - CalcRoutineCodeGeneratorUtils.PRETTY_PRINT_INDENT_WIDTH);
                }
              }
            }
          }
        }
      }
      // Blank lines get no indent, but they still produce a newline below.
      if (CoreStringEnhancement.isHasContent(l)) 
      {
        buffer.append(CoreStringEnhancement.repeat(" ", indentLevel));
        // Continuation lines of an expression get an extra indent
        if (!isComment && (l.startsWith("*") || l.startsWith("/") || l.startsWith("+") || l.startsWith("-") || l.startsWith("and ") || l.startsWith("or "))) 
        {
          // With width 2 this adds 4 spaces, so a line starting with + inside one open block is
          // written at 6 spaces.
          buffer.append(CoreStringEnhancement.repeat(" ", (2 * CalcRoutineCodeGeneratorUtils.PRETTY_PRINT_INDENT_WIDTH)));
        }
      }
      buffer.append(l).append("\n");
      // A line ending in {_log.els() opens a level just as a trailing brace does.
      if (!isComment && (l.endsWith("{") || l.endsWith("{_log.els()"))) 
      {
        indentLevel += CalcRoutineCodeGeneratorUtils.PRETTY_PRINT_INDENT_WIDTH;
      }
      return Integer.valueOf(indentLevel);
    }
    
    static
    {
      Bootstrap.init();
    }
  }
  
  /**
   * Loads one class by name and recurses into its own nested classes; together with ClassConsumer,
   * this is the recursive step of loadDeclaredClasses.
   */
  public static class LoadClassProcedure extends Procedure1
  {
    public final void invoke( final Object arg)
    {
      final Class<Object> elt  = (Class<Object>)arg;
      CalcRoutineCodeGeneratorUtils.GOSU_CLASS_LOADER.loadClass((elt == null ? (String)null : elt.getName()));
      CalcRoutineCodeGeneratorUtils.loadDeclaredClasses(elt);
    }
    
    static
    {
      Bootstrap.init();
    }
  }
  
  /**
   * Primary sort key for parse issues; IssueColumnFunction supplies the tie-breaker.
   */
  public static class IssueLineFunction extends Function1
  {
    public final Object invoke( final Object arg)
    {
      final IParseIssue i  = (IParseIssue)arg;
      return Integer.valueOf(i.getLine());
    }
    
    static
    {
      Bootstrap.init();
    }
  }
  
  /**
   * Secondary sort key, ordering issues that share a line by column.
   */
  public static class IssueColumnFunction extends Function1
  {
    public final Object invoke( final Object arg)
    {
      final IParseIssue i  = (IParseIssue)arg;
      return Integer.valueOf(i.getColumn());
    }
    
    static
    {
      Bootstrap.init();
    }
  }
  
  /**
   * Treats every IParseIssue that is not a ParseWarning as an error.
   */
  public static class NonWarningPredicate extends Function1
  {
    public final Object invoke( final Object arg)
    {
      final IParseIssue i  = (IParseIssue)arg;
      return Boolean.valueOf(!(i instanceof ParseWarning));
    }
    
    static
    {
      Bootstrap.init();
    }
  }
  
  /**
   * Renders an issue as its plain message followed by its line and column in brackets.
   */
  public static class IssueDescriptionFunction extends Function1
  {
    public final Object invoke( final Object arg)
    {
      final IParseIssue issue  = (IParseIssue)arg;
      final StringBuilder builder  = new StringBuilder();
      builder.append((issue == null ? (String)null : issue.getPlainMessage()));
      builder.append(" [line:");
      builder.append(String.valueOf(issue.getLine()));
      builder.append(" col:");
      builder.append(String.valueOf(issue.getColumn()));
      builder.append("]");
      return builder.toString();
    }
    
    static
    {
      Bootstrap.init();
    }
  }
  
  /**
   * Logs one line of a warning's console message at warn level.
   */
  public static class WarnLineProcedure extends Procedure1
  {
    public final void invoke( final Object arg)
    {
      final String l  = (String)arg;
      CalcRoutineCodeGeneratorUtils._logger.warn(l);
    }
    
    static
    {
      Bootstrap.init();
    }
  }
  
  /**
   * Logs one line of an error's console message at error level.
   */
  public static class ErrorLineProcedure extends Procedure1
  {
    public final void invoke( final Object arg)
    {
      final String l  = (String)arg;
      CalcRoutineCodeGeneratorUtils._logger.error(l);
    }
    
    static
    {
      Bootstrap.init();
    }
  }
  
  public static class StatementLineRangePredicate extends Function1
  {
    private final int[] line;
    
    public StatementLineRangePredicate( final int[] line)
    {
      super();
      this.line = line;
    }
    
    public final Object invoke( final Object arg)
    {
      final Statement s  = (Statement)arg;
      final Pair start  = s == null ? null : s.getStart();
      final Integer startLine  = start == null ? null : (Integer)start.getFirst();
      if (startLine == null || startLine.intValue() > this.line[0]) 
      {
        return Boolean.FALSE;
      }
      final Pair end  = s == null ? null : s.getEnd();
      final Integer endLine  = end == null ? null : (Integer)end.getFirst();
      return Boolean.valueOf(endLine != null && endLine.intValue() >= this.line[0]);
    }
    
    static
    {
      Bootstrap.init();
    }
  }
  
  /**
   * Bootstrap.init runs before any constant or the logger is set. TEMP_CLASSES_DIR only wraps the
   * supplier, so no directory is created when the class loads.
   */
  static
  {
    Bootstrap.init();
    _logger = PCLoggerCategory.RATEFLOW;
    GOSU_CLASS_LOADER = TypeSystem.getGosuClassLoader();
    PRETTY_PRINT_INDENT_WIDTH = 2;
    SYSTEM_PROPERTY_SERVER_RUNNING_TESTS = "server.running.tests";
    IDEA_STANDALONE_CLASSES_DIR = "app-pc/pc-test/build/idea/classes";
    IDEA_TESTSERVER_CLASSES_DIR = "app-pc/pc-test/build/idea/classes";
    TH_CLASSES_DIR = "app-pc/pc-test/build/classes/main";
    CUSTOMER_BUILD_CLASSES_DIR = "modules/configuration/plugins/Gosu/idea-gclasses";
    WEBAPP_CLASSES_DIR = "modules/configuration/plugins/Gosu/classes";
    TEMP_CLASSES_DIR = Suppliers.memoize(new TempClassesDirSupplier(new TempClassesDirBlock()));
    TYPE_BY_NAME_CACHE_NAME = "_typesByName";
    TYPE_BY_CASE_INSENSITIVE_NAME_CACHE_NAME = "_typesByCaseInsensitiveName";
  }
}
