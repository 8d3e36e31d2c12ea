/*
 * Builds an executable rate routine from a calc routine definition and runs it against a rate
 * book, cost data and a parameter map. The constructor copies the definition's identifying fields.
 * It then either loads a precompiled routine class, when config parameters allow it and no
 * validation is running, or generates and compiles code from the ordered steps, and it falls back
 * to compiling when loading fails. Failures are added to the validation result when a context is
 * given; otherwise they are logged and thrown. Static create methods build instances directly or
 * through a lazily built, memoized cache. Execution has a setup phase (validate parameters, wrap
 * coverages and cost data, create the worksheet helper) and a run phase in which that helper
 * invokes the routine, with inner blocks sharing state through one-element arrays.
 */
package gw.rating.flow.domain;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.elnovio.pc.domain.rating.RateflowMethods;
import com.elnovio.rating.flow.domain.routines.RateRoutine;
import com.elnovio.rating.flow.domain.util.CalcRoutineCodeGenerator;
import com.elnovio.rating.flow.domain.util.CalcRoutineCodeGeneratorFactory;
import com.elnovio.rating.flow.domain.util.CalcRoutineCodeGeneratorUtils;
import com.elnovio.rating.flow.domain.util.CalcRoutineCodeGeneratorUtilsBase;

import entity.CalcRoutineDefinition;
import entity.CalcRoutineParameter;
import entity.CalcRoutineParameterSet;
import entity.CalcStepDefinition;
import entity.Cost;
import entity.Coverage;
import entity.DiagRatingWorksheetRef;
import entity.PolicyLine;
import entity.RateBook;

import gw.api.database.GWISimpleQueryBuilderCoreEnhancement;
import gw.api.database.GWQueryCoreEnhancement;
import gw.api.database.IQueryBeanResult;
import gw.api.database.IQueryResult;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.locale.DisplayKey;
import gw.api.profiler.GWProfilerTagCoreEnhancement;
import gw.api.profiler.PCProfilerTag;
import gw.api.system.PCConfigParameters;
import gw.api.system.PCLoggerCategory;
import gw.config.CommonServices;
import gw.entity.IColumnPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.GosuShop;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreMapEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.enhancements.CoreThrowableEnhancement;
import gw.lang.function.Function0;
import gw.lang.function.Function1;
import gw.lang.function.IBlock;
import gw.lang.function.IProcedure0;
import gw.lang.function.Procedure0;
import gw.lang.function.Procedure1;
import gw.lang.function.Procedure2;
import gw.lang.ir.Internal;
import gw.lang.parser.EvaluationException;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IConstructorHandler;
import gw.lang.reflect.IConstructorInfo;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IParameterInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.ITypeInfo;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.features.PropertyReference;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Key;
import gw.plugin.Plugins;
import gw.plugin.rateflow.ICostDataWrapper;
import gw.plugin.rateflow.IRateRoutinePlugin;
import gw.rating.CalcRoutineExecutionException;
import gw.rating.ICostData;
import gw.rating.flow.CalcRoutineDefinitionEnhancement;
import gw.rating.flow.CalcRoutineParameterSetEnhancement;
import gw.rating.worksheet.DeferredDiagRateflowParamRef;
import gw.rating.worksheet.DeferredDiagRatingWorksheetRef;
import gw.rating.worksheet.DeferredDiagnosticRatingWorksheet;
import gw.rating.worksheet.WorksheetCodeExecutionHelper;
import gw.rating.worksheet.WorksheetCodeExecutionHelperFactory;
import gw.rating.worksheet.domain.Worksheet;
import gw.rating.worksheet.domain.WorksheetEntryContainer;
import gw.rating.worksheet.domain.WorksheetEntryContainerEnhancement;
import gw.rating.worksheet.domain.WorksheetNote;
import gw.util.ArrayCoreEnhancement;
import gw.util.Pair;
import gw.validation.PCValidationContext;

import java.lang.reflect.Constructor;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manifold.internal.runtime.Bootstrap;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;

import typekey.CalcRoutineParamName;
import typekey.ValidationLevel;

public final class CalcRoutine implements IGosuClassObject {

  static {
    // Static initializers run in textual order, so this runs before the logger, RATE_BOOK_SYMBOL
    // and the factory field below are set.
    Bootstrap.init();
  }

  static final Logger _rfLogger = PCLoggerCategory.RATEFLOW;
  /**
   * ID through RateBooks are copied from the definition once, in the constructor, and are all null
   * when the constructor is given a null definition.
   */
  public final Key ID;
  public final String PublicID;
  public final String Name;
  public final String Code;
  public final String Description;
  public final String PatternCode;
  public final Integer Version;
  public final Date UpdateTime;
  public final CalcRoutineParameterSet ParameterSet;
  public final RateBook[] RateBooks;
  /**
   * Maps each branching field name reported by the plugin to this definition's value for that
   * field, captured at construction.
   */
  public final Map<String, Object> Extensions;
  /**
   * Cost data wrapper type that the plugin reports for ParameterSet.
   */
  public final IType WrapperType;
  public final IRateRoutinePlugin Plugin;
  /**
   * Number of steps handed to the constructor, or 0 when that list is null; in precompiled mode
   * getOrderedSteps returns an empty list, so this is then 0.
   */
  public final int StatementsCount;
  /**
   * Generated source; null when the routine class was loaded precompiled, because that path
   * returns a pair whose first element is null.
   */
  public final String Expression;
  /**
   * Class that getRoutine instantiates afresh on every execution, through its public no-argument
   * constructor.
   */
  public final Class<RateRoutine> RoutineClass;
  public final String ClassName;
  public static final String RATE_BOOK = "rateBook";
  /**
   * Scope lookup key for the rateBook variable, derived from RATE_BOOK by ParseUtil.
   */
  public static final String RATE_BOOK_SYMBOL = ParseUtil.getInScopeVariableKey(RATE_BOOK);
  /**
   * Used by ExecuteSetupBlock to create the worksheet helper for each execution;
   * setWorksheetCodeExecutionHelperFactory replaces it for every later run.
   */
  static WorksheetCodeExecutionHelperFactory _worksheetCodeExecutionHelperFactory = new DefaultWorksheetCodeExecutionHelperFactory();

  /**
   * Default cache flag for create(CalcRoutineDefinition); setCacheEnabled changes it for every
   * later call.
   */
  static boolean _useCache = true;

  @Internal
  static CalcRoutineCache getCache() {
    // _cache is memoized, so the first call builds the CalcRoutineCache through CacheFactory and
    // every later call returns that same instance.
    return _cache.get();
  }

  @Internal
  CalcRoutine(CalcRoutineDefinition calcRoutineDef) {
    // Reads the ordered steps itself, then compiles or loads with no validation context, with
    // worksheets on and with the default code generator.
    this(calcRoutineDef, getOrderedSteps(calcRoutineDef, null), null /* no validation context */, true /* enable worksheet */, null, false);
  }
  /**
   * Passes a null context on; the given context only decides the worksheet flag, which is true
   * just when that context is null.
   */
  CalcRoutine(final CalcRoutineDefinition calcRoutineDef, List<CalcStepDefinition> steps, final PCValidationContext validationContext) {
    //noinspection ConstantConditions
    this(calcRoutineDef, steps, null /* no validation context */, validationContext == null, null, false);
  }
  /**
   * Delegates with forceCompile false, so the precompiled class may still be used when the config
   * allows it.
   */
  CalcRoutine(final CalcRoutineDefinition calcRoutineDef, List<CalcStepDefinition> steps, final PCValidationContext validationContext, boolean enableWorksheet, CalcRoutineCodeGenerator codegen){
    this(calcRoutineDef,steps,validationContext, enableWorksheet, codegen, false);
  }
  @Internal
  CalcRoutine(final CalcRoutineDefinition calcRoutineDef, List<CalcStepDefinition> steps, final PCValidationContext validationContext, boolean enableWorksheet, CalcRoutineCodeGenerator codegen, boolean forceCompile) {
        final CalcRoutineDefinition routineDef = calcRoutineDef;
        // Each identifying field is null-guarded separately, so a null definition yields an
        // instance whose identifying fields are all null.
        this.ID = routineDef == null ? null : routineDef.getID();
        this.PublicID = routineDef == null ? null : routineDef.getPublicID();
        this.Code = routineDef == null ? null : routineDef.getCode();
        this.Name = routineDef == null ? null : routineDef.getName();
        this.Description = routineDef == null ? null : routineDef.getDescription();
        this.PatternCode = routineDef == null ? null : routineDef.getPolicyLinePatternCode();
        this.Version = routineDef == null ? null : routineDef.getVersion();
        this.UpdateTime = routineDef == null ? null : routineDef.getUpdateTime();
        this.ParameterSet = routineDef == null ? null : routineDef.getParameterSet();
        this.RateBooks = calcRoutineDef == null ? null : (CalcRoutineDefinitionEnhancement.getRateBooks(calcRoutineDef));
        // The plugin is looked up on every construction; WrapperType and Extensions are both taken
        // from it.
        this.Plugin = Plugins.get(IRateRoutinePlugin.class);
        this.WrapperType = this.Plugin.getCostDataWrapperType(this.ParameterSet);
        // Example: if the plugin reports branching fields A and B, Extensions becomes {name of A
        // -> definition's A value, name of B -> definition's B value}; the one-element array lets
        // the value block read the definition.
        this.Extensions = ArrayCoreEnhancement.mapToKeyAndValue((this.Plugin == null ? (IEntityPropertyInfo[]) null : this.Plugin.getBranchingFields()), new PropertyNameBlock(), new PropertyValueBlock(new CalcRoutineDefinition[] {calcRoutineDef}));
        this.StatementsCount = steps == null ? 0 : steps.size();
        // Load a precompiled class only outside validation and when compiling is not forced
        boolean useClass = false;
        // Example: ExecuteRateRoutinesViaPrecompiledClass true selects the class; if it is false,
        // EnableRateRoutinesJar must be true and RateRoutinesJarFile non-empty; a jar file set
        // with that flag off still means compiling.
        if (!forceCompile && validationContext == null) {
          if (Boolean.TRUE.equals(PCConfigParameters.ExecuteRateRoutinesViaPrecompiledClass.getValue())) {
            useClass = true;
          } else if (Boolean.TRUE.equals(PCConfigParameters.EnableRateRoutinesJar.getValue())) {
            String jarFile = (String) PCConfigParameters.RateRoutinesJarFile.getValue();
            useClass = jarFile != null && CoreStringEnhancement.isHasContent(jarFile);
          }
        }
        // Code is generated only when the class route was not chosen, or, as set below, when
        // loading failed.
        boolean useGenerated = !useClass;
        Throwable cnfe = null;
        Pair<String, Class<RateRoutine>> codegenResult = null;
        // First try to load the precompiled class
        if (useClass) {
          try {
            codegenResult = this.getSourceAndClass(calcRoutineDef, validationContext);
          } catch (Throwable loadEx) {
            Throwable wrapped = EvaluationException.wrap(loadEx);
            _rfLogger.warn("Class not found for '"+(routineDef == null ? null : routineDef.getCode())+"' v"+(routineDef == null ? null : routineDef.getVersion())+". Compiling definition.");
            cnfe = wrapped;
            useGenerated = true;
            forceCompile = true;
            if (   steps == null
                || steps.isEmpty()) {
              steps = calcRoutineDef == null ? null : CalcRoutineDefinitionEnhancement.getOrderedSteps(calcRoutineDef);
            }
          }
        }
        // Otherwise compile from the step definitions
        if (useGenerated) {
          try {
            // Compiles from the (possibly reloaded) steps; forceCompile reaches the generator
            // factory as its negation.
            codegenResult = this.getSourceAndClass(calcRoutineDef, steps, validationContext, enableWorksheet, codegen, forceCompile);
          } catch (Throwable compileEx) {
            Throwable cnfeOrBetter = EvaluationException.wrap(compileEx);
            String msg;
            // When only compilation failed, its own message is reported; when loading failed too,
            // a combined message is built and the loading error, not the compile error, becomes
            // the cause.
            if (cnfe == null) {
              msg = cnfeOrBetter == null ? (String) null : cnfeOrBetter.getMessage();
            } else {
              msg = "Could neither load class nor compile '"+(routineDef == null ? null : routineDef.getCode())+"' v"+(routineDef == null ? null : routineDef.getVersion());
              cnfeOrBetter = cnfe;
            }
            // Log and throw
            _rfLogger.error(msg, cnfeOrBetter);
            // Add the error to the validation result if we are in the middle of validation
            this.addErrorToContextOrThrow(calcRoutineDef, validationContext, msg, cnfeOrBetter);
            // Without a validation context addErrorToContextOrThrow has already thrown, so this
            // line is reached only during validation, after the error was recorded, and it still
            // propagates the failure.
            throw rethrow(cnfeOrBetter);
          }
        }
        // A null codegenResult leaves Expression, RoutineClass and ClassName all null.
        this.Expression = codegenResult == null ?  (String) null : codegenResult.getFirst();
        this.RoutineClass = codegenResult == null ? (Class<RateRoutine>) null : codegenResult.getSecond();
        this.ClassName = this.RoutineClass == null ? (String) null : this.RoutineClass.getName();
  }
  public static boolean isCacheEnabled() {
    return _useCache;
  }
  public static void setCacheEnabled(boolean useCache) {
    _useCache = useCache;
  }
  /**
   * Suppliers.memoize calls the BlockSupplier at most once successfully, on the first get, and
   * then keeps returning that cache.
   */
  static final Supplier<CalcRoutineCache> _cache = Suppliers.memoize(new BlockSupplier(new CacheFactory()));
  public static CalcRoutineCacheInfo getCacheInfo() {
    // Returns a new info object on every call.
    return new CalcRoutineCacheInfo();
  }
  @Internal
  static WorksheetCodeExecutionHelperFactory getWorksheetCodeExecutionHelperFactory() {
    return _worksheetCodeExecutionHelperFactory;
  }
  @Internal
  static void setWorksheetCodeExecutionHelperFactory(WorksheetCodeExecutionHelperFactory factory) {
    _worksheetCodeExecutionHelperFactory = factory;
  }

  public static CalcRoutine create(CalcRoutineDefinition routineDef) {
    // Uses the global _useCache flag as the cache choice.
    return create(routineDef, _useCache);
  }
  /**
   * Instantiates the routine class by name, finds its definition by the routine's PublicID and
   * then builds through the normal cached or uncached path; a missing class is rethrown as
   * ClassNotFoundException and a missing definition as IllegalStateException.
   */
  public static CalcRoutine create(String className) throws ClassNotFoundException {
    RateRoutine routine = CalcRoutineCodeGeneratorUtils.getRateRoutineInstance(className);
    if (routine == null) {
      throw rethrow(new ClassNotFoundException("Expected rate routine class for name '" + className + "' not found"));
    }

    Query query = GWQueryCoreEnhancement.make(new LazyTypeResolver(CalcRoutine::calcRoutineDefinitionType), TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_"));
    // Selects the definitions whose PublicID equals the routine instance's PublicID.
    IQueryBeanResult result = GWISimpleQueryBuilderCoreEnhancement.compare(query, new PropertyReference(TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_"), "PublicID"), Relop.Equals, routine.getPublicID()).select();
    CalcRoutineDefinition definition = result == null ? (CalcRoutineDefinition) null : (CalcRoutineDefinition) result.getAtMostOneRow();
    if (definition != null) {
      return create(definition);
    } else {
      throw new IllegalStateException("Rate routine with class name '" + className + "' loaded, but no defintion found");
    }
  }

  /**
   * The worksheet flag comes from the plugin for the definition's policy line pattern; a null
   * definition passes a null pattern code.
   */
  public static CalcRoutine create(CalcRoutineDefinition definition, boolean cache) {
    IRateRoutinePlugin plugin = Plugins.get(IRateRoutinePlugin.class);
    boolean enableWorksheet = plugin.worksheetsEnabledForLine(definition == null ? null : definition.getPolicyLinePatternCode());
    return create(definition, null, cache, enableWorksheet);
  }

  public static CalcRoutine create(CalcRoutineDefinition definition, PCValidationContext validationContext) {
    // With a validation context both caching and worksheets are off; without one caching is on and
    // worksheets follow the plugin for the line pattern.
    return create(definition, validationContext, validationContext == null, validationContext == null && Plugins.get(IRateRoutinePlugin.class).worksheetsEnabledForLine(definition == null ? null : definition.getPolicyLinePatternCode()));
  }

  public static CalcRoutine create(final CalcRoutineDefinition definition, final PCValidationContext validationContext, boolean cache, boolean enableWorksheet) {
    // Cannot use cache during validation
    cache = cache && validationContext == null;
    if (cache) {
      // The enableWorksheet argument is not passed to the cache; cached entries are built by
      // CalcRoutineFunction.
      return CalcRoutine.getCache().getCalcRoutine(definition);
    } else {
      List<CalcStepDefinition> steps = getOrderedSteps(definition, validationContext);
      // Uncached instances read their steps through getOrderedSteps, which honours the validation
      // context.
      return new CalcRoutine(definition, steps, validationContext, enableWorksheet, null);
    }
  }
  /**
   * Replaces the cached routine for the definition with a freshly compiled one.
   */
  public static CalcRoutine update(final CalcRoutineDefinition definition) {
    // UpdateRoutineBlock compiles with forceCompile true, so the replacement is always compiled
    // from the steps and never loaded from a precompiled class.
    return CalcRoutine.getCache().getCalcRoutine(definition, new UpdateRoutineBlock(new CalcRoutineDefinition[] {definition}));
  }
  public static CalcRoutine create(final CalcRoutineDefinition definition, List<CalcStepDefinition> steps, final PCValidationContext validationContext, final boolean enableWorksheet, CalcRoutineCodeGenerator codegen) {
    // Always builds a new instance and never touches the cache.
    return new CalcRoutine(definition, steps, validationContext, enableWorksheet, codegen);
  }
  public static void clearCache() {
    // Routines built after this are rebuilt through CacheFactory's per-definition function.
    CalcRoutine.getCache().clear();
  }
  /**
   * Type resolvers handed to queries and conversions so the entity types are looked up only when
   * needed.
   */
  private static IType calcRoutineDefinitionType() {
    return TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_");
  }
  private static IType calcStepDefinitionType() {
    return TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_");
  }
  static List<CalcStepDefinition> getOrderedSteps(final CalcRoutineDefinition definition, final PCValidationContext validationContext) {
    // New or changed definitions read their steps in memory through the enhancement, so unsaved
    // edits are what gets compiled.
    if (   (definition == null ? false : definition.isNew())
        || (definition == null ? false : definition.isChanged())) {
      return definition == null ? null : CalcRoutineDefinitionEnhancement.getOrderedSteps(definition);
    } else {
      // Precompiled routines do not need their steps
      if (   validationContext == null
          && (   Boolean.TRUE.equals(PCConfigParameters.ExecuteRateRoutinesViaPrecompiledClass.getValue())
              || Boolean.TRUE.equals(PCConfigParameters.EnableRateRoutinesJar.getValue())
                 && CoreStringEnhancement.isHasContent((String) PCConfigParameters.RateRoutinesJarFile.getValue()))) {
        // The constructor rereads steps from the definition if loading the class then fails.
        return Collections.emptyList();
      }

      // Otherwise queries the stored steps of this definition.
      Query query = GWQueryCoreEnhancement.make(new LazyTypeResolver(CalcRoutine::calcStepDefinitionType), TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_"));
      GWISimpleQueryBuilderCoreEnhancement.compare(query, new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_"), "CalcRoutineDefinition"), Relop.Equals, definition);
      // Steps are ordered by their SortOrder column, which is the order the generator receives
      // them in.
      IQueryResult result = query.select().orderBy((IColumnPropertyInfo) CalcStepDefinition.SORTORDER_PROP.get());
      return CoreIterableEnhancement.toList(result, new LazyTypeResolver(CalcRoutine::calcStepDefinitionType));
    }
  }

  public RateRoutine getRoutine() {
    // Each call returns a new instance; any reflective failure is rethrown unchanged without being
    // wrapped.
    try {
      Class<RateRoutine> clazz = this.RoutineClass;
      Constructor<RateRoutine> ctor = clazz == null ? (Constructor<RateRoutine>) null : clazz.getConstructor();
      return ctor.newInstance();
    } catch (Throwable rte) {
      throw rethrow(rte);
    }
  }

  public void executeRoutine(final RateBook ratebook, final ICostData<Cost, PolicyLine> costData, final WorksheetEntryContainer worksheet, final Map<CalcRoutineParamName, Object> params){
    // A fresh instance per execution, so no routine state carries over between runs.
    RateRoutine routine = getRoutine();

    if (routine == null) {
      throw new IllegalStateException(
          "Error constructing instance of rate routine class " + this.ClassName + " for " + this.Code + " v" + this.Version + ".");
    }

    _rfLogger.debug("Executing rate routine " + this.Code + " v" + this.Version + " via class " + routine.getClass().getName() + ".");

    // Delegates with the caller's parameters; the setup phase replaces them with a validated copy.
    executeRoutineViaClass(routine, ratebook, costData, worksheet, params);
  }
  void executeRoutineViaClass(final RateRoutine routine, final RateBook ratebook, final ICostData<Cost, PolicyLine> costData, final WorksheetEntryContainer worksheet, final Map<CalcRoutineParamName, Object> params) {
    // Shared with the blocks; the setup block fills in the loaded parameters, the wrapper and the helper
    final RateRoutine[] routineHolder = {routine};
    final RateBook[] bookHolder = {ratebook};
    final ICostData[] dataHolder = {costData};
    final WorksheetEntryContainer[] containerHolder = {worksheet};
    final Map[] paramsHolder = {params};
    final WorksheetCodeExecutionHelper[] helperHolder = {null};
    final ICostDataWrapper[] wrapperHolder = {null};
    // After setup, paramsHolder[0] holds the validated copy with wrapped coverages,
    // wrapperHolder[0] holds a cost data wrapper only when costData was non-null, and
    // helperHolder[0] holds the worksheet helper.
    GWProfilerTagCoreEnhancement.execute(PCProfilerTag.CALC_ROUTINE_EXEC_SETUP, new ExecuteSetupBlock(helperHolder, bookHolder, containerHolder, paramsHolder, dataHolder, wrapperHolder));
    // Logging only; nothing here affects execution.
    if(_rfLogger == null ? false : _rfLogger.isDebugEnabled()) {
      _rfLogger.debug("CalcRoutine execute routine:");
      _rfLogger.debug("    Ratebook:            " + (bookHolder[0] == null ? (String) null : bookHolder[0].getDisplayName()));
      _rfLogger.debug("    Routine (Version):   " + this.Code + " (" + this.Version + ")");
      _rfLogger.debug("    ParamSet:            " + (this.ParameterSet == null ? (String) null : this.ParameterSet.getName()));
      Class<?> clazz = routineHolder[0] == null ? (Class<?>) null : routineHolder[0].getClass();
      _rfLogger.debug("    Class:               " + (clazz == null ? (String) null : clazz.getName()));
      if (this.Expression != null) {
        _rfLogger.debug("    Expresssion:         " + this.Expression);
      }
    }
    // Runs with the parameters and helper produced by setup, not the caller's originals, and asks
    // the helper not to use a global symbol table.
    executeRoutine(paramsHolder[0], dataHolder[0], helperHolder[0], false /* no symbol table */, new RoutineExecuteBlock(bookHolder, routineHolder, paramsHolder, wrapperHolder));
  }

  void executeRoutine(final Map<CalcRoutineParamName, Object> params, final ICostData<Cost, PolicyLine> costData, final WorksheetCodeExecutionHelper helper, final boolean useGlobalSymbolTable, final IProcedure0 routineExecuteBlock) {
    try {
      // The helper, block and flag are wrapped in one-element arrays because WorksheetRunBlock
      // reads its state through holders.
      GWProfilerTagCoreEnhancement.execute(PCProfilerTag.CALC_ROUTINE_EXEC_RUN, new WorksheetRunBlock(new WorksheetCodeExecutionHelper[] {helper}, new IProcedure0[] {routineExecuteBlock}, new boolean[] {useGlobalSymbolTable}));
    } catch (Throwable t) {
      // Any failure is caught, including errors, and rethrown as CalcRoutineExecutionException;
      // the diagnostic worksheet stays null unless the conditions below hold.
      DeferredDiagnosticRatingWorksheet diagRatingWorksheet = null;
      // A diagnostic worksheet is built only when the helper exists and has worksheets enabled.
      if (helper == null ? false : helper.isWorksheetsEnabled()) {
        Object policyLineObj = params == null ? (Object) null : params.get(CalcRoutineParamName.TC_POLICYLINE);
        // The policy line parameter is coerced to PolicyLine when it is some other runtime type;
        // null stays null.
        final PolicyLine policyLine = policyLineObj instanceof PolicyLine || policyLineObj == null ? (PolicyLine) policyLineObj : (PolicyLine) TypeAsTransformer.coerceValue(policyLineObj,
          TypeSystem.getByFullName("entity.PolicyLine", "_default_"),
          RuntimeCoercer.instance());
        if (policyLine != null) {
          WorksheetEntryContainer ratingWorksheet = helper == null ? (WorksheetEntryContainer) null : helper.getWorksheetEntryContainer();
          if (ratingWorksheet != null) {
            // The helper's worksheet entries at the moment of failure become the partial
            // worksheet.
            diagRatingWorksheet = makeDiagnosticRatingWorksheet(t, ratingWorksheet, costData, params);
          }
        } else {
          if (    _rfLogger == null ? false :  _rfLogger.isDebugEnabled()) {
             _rfLogger.debug("Did not create diagnostic worksheet: policy line was not included in rate routine's parameter set.");
          }
        }
      }
      // The original throwable is kept as the cause; diagRatingWorksheet may be null.
      throw new CalcRoutineExecutionException(diagRatingWorksheet, t);
    }
  }
  DeferredDiagnosticRatingWorksheet makeDiagnosticRatingWorksheet(final Throwable t, final WorksheetEntryContainer ratingWorksheet, final ICostData<Cost, PolicyLine> costData, final Map<CalcRoutineParamName, Object> params) {
    // Produces the message, a stack trace, a partial worksheet and references to cost data keys
    // and parameters for a failed run.
    String message = t == null ? (String) null : t.getMessage();
    // Fall back to the exception type when there is no message
    if (message == null || !CoreStringEnhancement.isHasContent(message)) {
      // Example: an exception with a null or blank message yields the text of its runtime type
      // instead.
      message = (t == null ? TypeSystem.get(void.class) : GosuRuntimeMethods.typeof(t)).toString();
    }
    // Commons Lang abbreviate caps the text at 255 characters; a 300-character message becomes its
    // first 252 characters followed by "...".
    message = StringUtils.abbreviate(message, 255);
    // The note is added to the live rating worksheet, so the snapshot built next includes it.
    WorksheetNote worksheetNote = new WorksheetNote();
    {
      worksheetNote.setDescription(DisplayKey.get("Web.Rating.CalcRoutines.RatingFailed", new Object[]{message}));
    }
    // Add a worksheet entry to give users a warning that the worksheet isn't complete.
    WorksheetEntryContainerEnhancement.addWorksheetEntry(ratingWorksheet, worksheetNote);
    Worksheet worksheet = new Worksheet();
    {
      worksheet.setDescription(DisplayKey.get("Web.Rating.CalcRoutines.PartialWSData", new Object[]{Code}));
      // The snapshot takes the container's entries, including the note added just above.
      worksheet.setWorksheetEntries(ratingWorksheet == null ? null : ratingWorksheet.getWorksheetEntries());
    }
    // A null throwable yields a placeholder text instead of a stack trace.
    final String stackTrace = t == null ? "(No stack trace available)" : CoreThrowableEnhancement.getStackTraceAsString(t);
    final List<DeferredDiagRatingWorksheetRef<DiagRatingWorksheetRef>> additionalContext = new ArrayList<DeferredDiagRatingWorksheetRef<DiagRatingWorksheetRef>>();
    // Cost data keys are added first and parameter references after them, so the list keeps that
    // order.
    this.addCostDataKeyRefs(additionalContext, costData);
    addParamRef(additionalContext, params);
    return new DeferredDiagnosticRatingWorksheet(message, stackTrace, worksheet, additionalContext);
  }
  void addCostDataKeyRefs(final List<DeferredDiagRatingWorksheetRef<DiagRatingWorksheetRef>> refs, final ICostData<Cost, PolicyLine> costData) {
    // Null cost data adds no references.
    if (costData != null) {
      costData.eachKey(new CostDataKeyBlock(new List[] {refs}));
    }
  }
  void addParamRef(final List<DeferredDiagRatingWorksheetRef<DiagRatingWorksheetRef>> refs, final Map<CalcRoutineParamName, Object> params) {
    // Parameter definitions are indexed by their code so that each passed value can be matched to
    // its definition.
    final HashMap<CalcRoutineParamName, CalcRoutineParameter> paramsMap = new HashMap<CalcRoutineParamName, CalcRoutineParameter>();
    CalcRoutineParameter[] calcRoutineArray = this.ParameterSet == null ? (CalcRoutineParameter[]) null : this.ParameterSet.getParameters();

    // On duplicate codes putIfAbsent keeps the first parameter definition found.
    CoreArrayEnhancement.each(calcRoutineArray, new ParameterIndexBlock(new HashMap[] {paramsMap}));
    // Passed parameters with no matching definition are skipped by ParamRefBlock.
    CoreMapEnhancement.eachKeyAndValue(params, new ParamRefBlock(new List[] {refs}, new HashMap[] {paramsMap}));
  }
  /**
   * Precompiled route: it resolves the class name derived from the definition and returns its
   * backing class with no source text.
   */
  Pair<String, Class<RateRoutine>> getSourceAndClass(final CalcRoutineDefinition definition, final PCValidationContext validationContext) {
    // Get className of class generated from the rate routine definition
    final String className = CalcRoutineCodeGeneratorUtilsBase.getClassName(definition);
    // Get rate routine type
    IType rateRoutineType = CalcRoutineCodeGeneratorUtils.getRateRoutineType(className);
    // Handle error if the rate routine type could not be generated
    if (rateRoutineType == null) {
      String msg = "No constructor for definition " + this.Code + " v" + this.Version + ". Cannot construct rate routine class '" + className + "'";
      // During validation this only records the error and continues, so the pair returned below
      // carries a null class.
      this.addErrorToContextOrThrow(definition, validationContext, msg, null);
    }

    // The resolved type is coerced to IHasJavaClass when needed, to reach its Java backing class.
    IHasJavaClass javaClassType = rateRoutineType instanceof IHasJavaClass || rateRoutineType == null ? (IHasJavaClass) rateRoutineType : (IHasJavaClass) TypeAsTransformer.coerceValue(rateRoutineType,
      TypeSystem.get(IHasJavaClass.class),
      RuntimeCoercer.instance());
    Class<?> c = javaClassType == null ? (Class<?>) null : javaClassType.getBackingClass();
    Pair<String, Class<RateRoutine>> codegenResult = new Pair<String, Class<RateRoutine>>(null, (Class<RateRoutine>) c);
    return codegenResult;
  }
  Pair<String, Class<RateRoutine>> getSourceAndClass(final CalcRoutineDefinition definition, final List<CalcStepDefinition> steps, final PCValidationContext validationContext, final boolean enableWorksheet, CalcRoutineCodeGenerator codegen, final boolean forceCompile) {
    if (codegen == null) {
      // When the caller gives no generator, the factory builds one with worksheets only outside
      // validation and with the negation of forceCompile as its fifth argument.
      codegen = CalcRoutineCodeGeneratorFactory.get(definition, steps, validationContext, validationContext == null && enableWorksheet, ! forceCompile, (CalcRoutineCodeGeneratorFactory.CodegenStrategy) null);
    }
    final CalcRoutineCodeGenerator generator = codegen;
    String className = generator == null ? (String) null : generator.getClassName();
    // Add error if we cannot compile this CalcRoutine
    String compiledSource = generator == null ? (String) null : generator.getExpression();
    // No message is added during validation when the result already holds errors; outside
    // validation a missing expression always throws.
    if (compiledSource == null && (validationContext == null || !validationContext.getResult().hasErrors())) {
      String msg = "Code generation failed for definition " + this.Code + " v" + this.Version + ". Cannot construct rate routine class '" + className + "'";
      this.addErrorToContextOrThrow(definition, validationContext, msg, null);
    }
    RateRoutine routine = generator == null ? (RateRoutine) null : generator.getRoutine();
    // Same rule for a generator that yields no routine instance.
    if (routine == null && (validationContext == null || !validationContext.getResult().hasErrors())) {
      String msg = "Unable to construct rate routine for definition " + this.Code + " v" + this.Version + " with class '" + className + ".";
      this.addErrorToContextOrThrow(definition, validationContext, msg, null);
    }
    // The class stored is the runtime class of the generated instance, which getRoutine later
    // instantiates again per execution.
    Pair<String, Class<RateRoutine>> codegenResult = new Pair<String, Class<RateRoutine>>(compiledSource, (Class<RateRoutine>) (routine == null ? (Class<?>) null : routine.getClass()));
    return codegenResult;
  }

  /**
   * Adds the message as an error to the validation result if there is a validation context, otherwise logs it and throws.
   */
  void addErrorToContextOrThrow(final CalcRoutineDefinition definition, final PCValidationContext validationContext, final String msg, final Throwable t) {
    if (validationContext == null) {
      _rfLogger.error(msg);
      if (t == null) {
        throw new IllegalStateException(msg);
      } else {
        throw new IllegalStateException(msg, t);
      }
    } else {
      // With a context the method returns normally, so callers keep going with whatever null
      // values they have.
      validationContext.getResult().addError(definition, ValidationLevel.TC_DEFAULT, msg);
    }
  }
  Map<CalcRoutineParamName, Object> loadParameters(final Map<CalcRoutineParamName, Object> params) {
    // Validate a copy of the parameters against the parameter set
    final HashMap<CalcRoutineParamName, Object> paramMapCopy = new HashMap<CalcRoutineParamName, Object>(params.size());
    paramMapCopy.putAll(params);
    CalcRoutineParameterSetEnhancement.validateParamMap(this.ParameterSet, paramMapCopy);
    // Convert the wrapper entities
    CalcRoutineParameter[] calcRoutineArray = this.ParameterSet.getParameters();
    // Keeps only Coverage parameters flagged to use a wrapper.
    CalcRoutineParameter[] wrappedParameters = (CalcRoutineParameter[]) CoreArrayEnhancement.where(calcRoutineArray, new LazyTypeResolver(this::calcRoutineParameterType), new WrapperFilterBlock());
    CoreArrayEnhancement.each(wrappedParameters,
        new CoverageConverterBlock(new Map[] {params}, new HashMap[] {paramMapCopy}));
    return paramMapCopy;
  }
  QuoteRoundingConfig getQuoteRoundingConfig(final Map<CalcRoutineParamName, Object> params) {
    // Called from setup only when cost data is present, because the cost data wrapper needs the
    // line's quote rounding settings.
    Object policyLineRef = params == null ? (Object) null : params.get(CalcRoutineParamName.TC_POLICYLINE);
    if (policyLineRef == null) {
      // Cost data without a policy line parameter is rejected before any wrapper is built.
      throw new IllegalStateException(DisplayKey.get("Rating.Error.ExecuteRoutineWithCostDataButNoLine"));
    }
    // The policy line object is coerced to RateflowMethods to read its rounding level and mode.
    return new QuoteRoundingConfig((RateflowMethods) TypeAsTransformer.coerceValue(policyLineRef,
      TypeSystem.getByFullName("com.elnovio.pc.domain.rating.RateflowMethods", "_default_"),
      RuntimeCoercer.instance()));
  }
  private IType calcRoutineParameterType() {
    return TypeSystem.getByFullName("entity.CalcRoutineParameter", "_default_");
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable without having to declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Carries the policy line's quote rounding level and mode into the cost data wrapper; both are
   * null when the item is null.
   */
  private static class QuoteRoundingConfig implements IGosuClassObject {
    final Integer _level;
    final RoundingMode _mode;

    static {
      Bootstrap.init();
    }

    public QuoteRoundingConfig(RateflowMethods item)   {
      _level = item == null ? (Integer) null : item.getQuoteRoundingLevel();
      _mode = item == null ? (RoundingMode) null : item.getQuoteRoundingMode();
    }
    public Integer getRoundingLevel() {
      return _level;
    }
    public RoundingMode getRoundingMode() {
      return _mode;
    }
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Adapts a block to a Guava {@link Supplier} of the routine cache.
   */
  public static class BlockSupplier implements Supplier<CalcRoutineCache>, IGosuClassObject {
    /**
     * Block invoked without arguments each time get is called; memoization in _cache limits that
     * to once.
     */
    final IBlock _block;
    static final String $REDRUM;

    static {
      Bootstrap.init();
      $REDRUM = "com.google.common.base.Supplier<gw.rating.flow.domain.CalcRoutineCache>";
    }

    public BlockSupplier(IBlock block) {
      _block = block;
    }

    @Override
    public String toString() {
      return _block.toString();
    }

    @Override
    public CalcRoutineCache get() {
      // The result is coerced to CalcRoutineCache unless it already is one or is null.
      Object result = _block.invokeWithArgs(new Object[0]);
      return result instanceof CalcRoutineCache || result == null ? (CalcRoutineCache) result : (CalcRoutineCache) TypeAsTransformer.coerceValue(result,
        TypeSystem.getByFullName("gw.rating.flow.domain.CalcRoutineCache", "_default_"),
        RuntimeCoercer.instance());
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  public static class DefaultWorksheetCodeExecutionHelperFactory implements WorksheetCodeExecutionHelperFactory, IGosuClassObject {
    static {
      Bootstrap.init();
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  /**
   * Builds the single routine cache, giving it a per-definition build function and the plugin's
   * branching fields, or null fields when no plugin is registered.
   */
  public static class CacheFactory extends Function0 {
    static {
      Bootstrap.init();
    }

    @Override
    public final Object invoke() {
      IRateRoutinePlugin plugin = Plugins.get(IRateRoutinePlugin.class);
      return new CalcRoutineCache(new CalcRoutineFunction(), plugin == null ? (IEntityPropertyInfo[]) null : plugin.getBranchingFields());
    }
    /**
     * Builds a routine for a definition the cache lacks, with no validation context, worksheets on
     * and the precompiled class allowed.
     */
    public class CalcRoutineFunction extends Function1 {
      @Override
      public final Object invoke(Object definitionObj) {
        CalcRoutineDefinition definition = (CalcRoutineDefinition) definitionObj;
        return new CalcRoutine(definition, CalcRoutine.getOrderedSteps(definition, null), null);
      }
    }
  }
  public static class UpdateRoutineBlock extends Function0 {
    static {
      Bootstrap.init();
    }

    @Override
    public final Object invoke() {
      // Steps come straight from the definition rather than through getOrderedSteps, so
      // precompiled mode cannot empty them, and forceCompile skips the precompiled class entirely.
      return new CalcRoutine(definitionHolder[0], (definitionHolder[0] == null ? null : CalcRoutineDefinitionEnhancement.getOrderedSteps(definitionHolder[0])), null, true, null, true /*forceCompile*/);
    }
    private final CalcRoutineDefinition[] definitionHolder;
    public UpdateRoutineBlock(CalcRoutineDefinition[] definition) {
      this.definitionHolder = definition;
    }
  }
  /**
   * Key side of Extensions: the branching field's name, or null for a null property.
   */
  public class PropertyNameBlock extends Function1 {
    @Override
    public final Object invoke(Object prop) {
      return prop == null ? null : ((IEntityPropertyInfo) prop).getName();
    }
  }
  public class PropertyValueBlock extends Function1 {
    @Override
    public final Object invoke(Object prop) {
      // Value side of Extensions: the definition's value for the branching field, read through the
      // shared one-element array.
      return definitionHolder[0].getFieldValue((IEntityPropertyInfo) prop);
    }
    private final CalcRoutineDefinition[] definitionHolder;
    public PropertyValueBlock(CalcRoutineDefinition[] definition) {
      this.definitionHolder = definition;
    }
  }
  /**
   * Setup phase; parameters are loaded first because the rounding config reads the policy line
   * from the loaded map.
   */
  public class ExecuteSetupBlock extends Procedure0 {
    @Override
    public final void invoke() {
      paramsHolder[0] = CalcRoutine.this.loadParameters(paramsHolder[0]);
      if (dataHolder[0] != null) {
        QuoteRoundingConfig roundingConfig = CalcRoutine.this.getQuoteRoundingConfig(paramsHolder[0]);
        // The wrapper is built only for non-null cost data, using the rounding level and mode of
        // the policy line.
        wrapperHolder[0] = CalcRoutine.this.Plugin.makeCostDataWrapper(CalcRoutine.this.ParameterSet, dataHolder[0], (roundingConfig == null ? (Integer) null : roundingConfig.getRoundingLevel()), (roundingConfig == null ? (RoundingMode) null : roundingConfig.getRoundingMode()));
      }
      // A new helper with a fresh symbol table is created on every execution, with the worksheet
      // flag the plugin gives for this routine's line pattern.
      helperHolder[0] = CalcRoutine.getWorksheetCodeExecutionHelperFactory().createWorksheetCodeExecutionHelper(CalcRoutine.this, bookHolder[0], containerHolder[0], GosuShop.createSymbolTable(true), CalcRoutine.this.Plugin.worksheetsEnabledForLine(CalcRoutine.this.PatternCode));
    }
    private final WorksheetCodeExecutionHelper[] helperHolder;
    private final RateBook[] bookHolder;
    private final WorksheetEntryContainer[] containerHolder;
    private final Map[] paramsHolder;
    private final ICostData[] dataHolder;
    private final ICostDataWrapper[] wrapperHolder;
    public ExecuteSetupBlock(WorksheetCodeExecutionHelper[] helper, RateBook[] ratebook, WorksheetEntryContainer[] worksheet, Map[] params, ICostData[] costData, ICostDataWrapper[] wrapper) {
      this.helperHolder = helper;
      this.bookHolder = ratebook;
      this.containerHolder = worksheet;
      this.paramsHolder = params;
      this.dataHolder = costData;
      this.wrapperHolder = wrapper;
    }
  }
  public class RoutineExecuteBlock extends Procedure0 {
    @Override
    public final void invoke() {
      // Holders are read at invoke time, so the routine sees the parameters and wrapper that setup
      // stored, not the values present when the block was built.
      routineHolder[0].execute(bookHolder[0], wrapperHolder[0], paramsHolder[0]);
    }
    private final RateBook[] bookHolder;
    private final RateRoutine[] routineHolder;
    private final Map[] paramsHolder;
    private final ICostDataWrapper[] wrapperHolder;
    public RoutineExecuteBlock(RateBook[] ratebook, RateRoutine[] routine, Map[] params, ICostDataWrapper[] wrapper) {
      this.bookHolder = ratebook;
      this.routineHolder = routine;
      this.paramsHolder = params;
      this.wrapperHolder = wrapper;
    }
  }
  public class WorksheetRunBlock extends Procedure0 {
    @Override
    public final void invoke() {
      // The helper drives the execution block, passing along the symbol table flag.
      helperHolder[0].executeRoutine(procedureHolder[0], symbolTableHolder[0]);
    }
    private final WorksheetCodeExecutionHelper[] helperHolder;
    private final IProcedure0[] procedureHolder;
    private final boolean[] symbolTableHolder;
    public WorksheetRunBlock(WorksheetCodeExecutionHelper[] helper, IProcedure0[] procedure, boolean[] symbolTable) {
      this.helperHolder = helper;
      this.procedureHolder = procedure;
      this.symbolTableHolder = symbolTable;
    }
  }
  public class CostDataKeyBlock extends Procedure1 {
    private IType diagRatingWorksheetRefType() {
      return TypeSystem.getByFullName("entity.DiagRatingWorksheetRef", "_default_");
    }
    @Override
    public final void invoke(Object costDataKeyObject) {
      // Only key values produce references; other objects passed by eachKey are ignored.
      if (costDataKeyObject instanceof Key) {
        refs[0].add(new DeferredDiagRatingWorksheetRef(new LazyTypeResolver(this::diagRatingWorksheetRefType), (Key) costDataKeyObject));
      }
    }
    private final List[] refs;
    public CostDataKeyBlock(List[] refs) {
      this.refs = refs;
    }
  }
  public class ParameterIndexBlock extends Procedure1 {
    @Override
    public final void invoke(Object parameterObj) {
      CalcRoutineParameter parameter = (CalcRoutineParameter) parameterObj;
      // A parameter with a null code is indexed under a null key.
      paramsMap[0].putIfAbsent((parameter == null ? (CalcRoutineParamName) null : parameter.getCode()), parameter);
    }
    private final HashMap[] paramsMap;
    public ParameterIndexBlock(HashMap[] paramsMap) {
      this.paramsMap = paramsMap;
    }
  }
  public class ParamRefBlock extends Procedure2 {
    @Override
    public final void invoke(Object keyObj, Object val) {
      CalcRoutineParamName key = (CalcRoutineParamName) keyObj;
      CalcRoutineParameter param = (CalcRoutineParameter) paramsMap[0].get(key);
      // Logs the matched parameter definition, the key and the value before matching.
      if (_rfLogger == null ? false : _rfLogger.isDebugEnabled()) {
        _rfLogger.debug("CalcRoutine:addParamRef(...) [param, key, value] = " + CommonServices.getCoercionManager().makeStringFrom(param) + ", " + CommonServices.getCoercionManager().makeStringFrom(key) + ", " + CommonServices.getCoercionManager().makeStringFrom(val));
      }
      // Values whose code is not in the parameter set add no reference.
      if (param != null) {
        refs[0].add(new DeferredDiagRateflowParamRef(param, val));
      }
    }
    private final List[] refs;
    private final HashMap[] paramsMap;
    public ParamRefBlock(List[] refs, HashMap[] paramsMap) {
      this.refs = refs;
      this.paramsMap = paramsMap;
    }
  }
  /**
   * Selects the Coverage parameters that are passed in a wrapper.
   */
  public class WrapperFilterBlock extends Function1 {
    @Override
    public final Object invoke(Object parameterObj) {
      CalcRoutineParameter param = (CalcRoutineParameter) parameterObj;
      String paramType = param == null ? (String) null : param.getParamType();
      // Example: paramType "entity.Coverage" with isUseWrapper TRUE gives true; a null or false
      // flag, or any other type, gives false.
      return "entity.Coverage".equals(paramType) && Boolean.TRUE.equals(param.isUseWrapper());
    }
  }
  /**
   * Replaces a Coverage parameter with an instance of its wrapper class.
   */
  public class CoverageConverterBlock extends Procedure1 {
    @Override
    public final void invoke(Object parameterObj) {
      CalcRoutineParameter param = (CalcRoutineParameter) parameterObj;
      // The wrapper type is looked up by the parameter's configured wrapper class name.
      IType covType = TypeSystem.getByFullName(param == null ? (String) null : param.getWrapperClass());
      Object paramObj = params[0].get(param == null ? (CalcRoutineParamName) null : param.getCode());
      // Parameters absent from the original map are left as they are in the copy.
      if (paramObj != null) {
        // A value that is not a Coverage is rejected, because the wrapper constructor takes
        // exactly one Coverage.
        if (!(paramObj instanceof Coverage)) {
          throw new IllegalStateException("paramObj must be a Coverage");
        }
        ITypeInfo typeInfo = covType == null ? (ITypeInfo) null : covType.getTypeInfo();
        List constructors = typeInfo == null ? (List) null : typeInfo.getConstructors();
        // Picks the wrapper constructor with a single Coverage parameter, using
        // SingleCoverageConstructorFilter.
        IConstructorInfo constructor = (IConstructorInfo) CoreIterableEnhancement.singleWhere(constructors, new SingleCoverageConstructorFilter());
        IConstructorHandler handler = constructor == null ? (IConstructorHandler) null : constructor.getConstructor();
        paramObj = handler.newInstance(new Object[]{paramObj});
        // Only the copy is updated; the caller's map keeps the plain Coverage.
        paramMapCopy[0].put((param == null ? (CalcRoutineParamName) null : param.getCode()), paramObj);
      }
    }
    private final Map[] params;
    private final HashMap[] paramMapCopy;
    public CoverageConverterBlock(Map[] params, HashMap[] paramMapCopy) {
      this.params = params;
      this.paramMapCopy = paramMapCopy;
    }
    /**
     * Matches the constructor that takes a single Coverage.
     */
    public class SingleCoverageConstructorFilter extends Function1 {
      @Override
      public final Object invoke(Object constructorObj) {
        IConstructorInfo constructor = (IConstructorInfo) constructorObj;
        IParameterInfo[] parameters = constructor == null ? (IParameterInfo[]) null : constructor.getParameters();
        // Constructors with zero parameters or more than one are rejected.
        if (parameters == null || parameters.length != 1) {
          return false;
        }
        IParameterInfo parameter = parameters[0];
        IType type = parameter == null ? (IType) null : parameter.getFeatureType();
        IType coverageType = TypeSystem.getByFullName("entity.Coverage", "_default_");
        // Accepts the parameter when its type is the Coverage entity type, by identity or by
        // equals.
        return type == coverageType || (type != null && coverageType != null && type.equals(coverageType));
      }
    }
  }
}
