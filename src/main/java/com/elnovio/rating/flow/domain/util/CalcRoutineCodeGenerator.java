package com.elnovio.rating.flow.domain.util;

import com.elnovio.rating.flow.domain.routines.RateRoutine;

import entity.CalcRoutineDefinition;
import entity.CalcRoutineParameter;
import entity.CalcRoutineParameterSet;
import entity.CalcStepDefinition;

import gw.api.system.PCConfigParameters;
import gw.lang.parser.IParseIssue;
import gw.lang.parser.exceptions.ParseException;
import gw.lang.parser.exceptions.ParseResultsException;
import gw.lang.reflect.IType;
import gw.plugin.Plugins;
import gw.plugin.rateflow.ICostDataWrapper;
import gw.plugin.rateflow.IRateRoutinePlugin;
import gw.rating.flow.RatingFunctionSource;
import gw.rating.flow.domain.GenerationContext;
import gw.rating.flow.domain.ParseUtil;
import gw.rating.flow.domain.Statement;
import gw.rating.flow.domain.StatementContainer;
import gw.util.Pair;
import gw.validation.PCValidationContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the generators of a rate routine's Gosu source: the routine's names, its steps turned
 * into statements, and the parts every layout shares (imports, identification, in-scope
 * parameters, logger, local variables, header comments). Compiling the source into a class is the
 * platform's Gosu type system; {@link #getRoutine()} asks the type system for a class of the
 * generated name, which here resolves only when a compiled class of that name is on the class
 * path.
 */
public abstract class CalcRoutineCodeGenerator {
  public static final String RATE_ROUTINE_INTERFACE = RateRoutine.class.getName();
  public static final String COST_DATA_WRAPPER = "costData";
  public static final String PARAMETER_SET_ARGUMENT_NAME = "params";
  /** The type of execute's cost data argument. */
  public static final String COST_DATA_WRAPPER_TYPE_NAME = ICostDataWrapper.class.getName();
  /** The field holding the cost data wrapper. */
  static final String COST_DATA_FIELD = "_costData";
  private static final AtomicLong UNIQUE_SUFFIX = new AtomicLong();

  protected final CalcRoutineDefinition _definition;
  protected final List<CalcStepDefinition> _steps;
  public final PCValidationContext ValidationContext;
  public final boolean WorksheetsEnabled;
  public final String PolicyLinePatternCode;
  public final String Code;
  public final Integer Version;
  public final String PackageName;
  public final String RoutineName;
  /** The plugin's wrapper type for the routine's parameter set, which the cost data field has. */
  public final String CostDataWrapperTypeName;
  /** The code size a generated method may hold before it is split (MaxRateRoutineCodeSize). */
  public final int MAX_METHOD_CODESIZE;

  private List<Statement> _statements;
  private boolean _generated;
  private String _expression;
  /** The context the source was generated in and the lines put before its statements. */
  private GenerationContext _generationContext;
  private int _prependedLineCount;

  /**
   * @param useUniquePkgNameSuffix put the class in a package of its own, so a newly generated class
   *                               does not clash with one already loaded under the same name
   */
  protected CalcRoutineCodeGenerator(CalcRoutineDefinition definition, List<CalcStepDefinition> steps,
                                     PCValidationContext validationContext, boolean worksheetsEnabled, boolean useUniquePkgNameSuffix) {
    _definition = definition;
    _steps = steps == null ? Collections.emptyList() : steps;
    ValidationContext = validationContext;
    WorksheetsEnabled = worksheetsEnabled;
    PolicyLinePatternCode = definition.getPolicyLinePatternCode();
    Code = definition.getCode();
    Version = definition.getVersion();
    PackageName = CalcRoutineCodeGeneratorUtilsBase.computePackageName(definition,
        useUniquePkgNameSuffix ? "gen" + UNIQUE_SUFFIX.incrementAndGet() : null);
    RoutineName = CalcRoutineCodeGeneratorUtilsBase.getRoutineName(definition);
    IRateRoutinePlugin plugin = Plugins.get(IRateRoutinePlugin.class);
    IType wrapperType = plugin == null ? null : plugin.getCostDataWrapperType(definition.getParameterSet());
    CostDataWrapperTypeName = wrapperType == null ? COST_DATA_WRAPPER_TYPE_NAME : wrapperType.getName().replace('$', '.');
    Integer maxCodeSize = (Integer) PCConfigParameters.MaxRateRoutineCodeSize.getValue();
    MAX_METHOD_CODESIZE = maxCodeSize == null ? 350 : maxCodeSize;
  }

  /** Generates the source; null when the validation context recorded errors. */
  protected abstract String generate();

  /** The statements of the steps, made once. */
  public List<Statement> getStatements() {
    if (_statements == null) {
      _statements = ParseUtil.getStatements(_steps, ValidationContext);
    }
    return _statements;
  }

  public String getClassName() {
    return PackageName + "." + RoutineName;
  }

  /**
   * The routine's generated source, generated once; null when it has errors. Parse issues found
   * while generating are handled as the compiler's would be: recorded on the step or operand in
   * validation, else thrown.
   */
  public String getExpression() {
    if (!_generated) {
      _expression = generate();
      _generated = true;
      if (_expression != null && _generationContext != null && !_generationContext.getParseIssues().isEmpty()) {
        List<IParseIssue> issues = new ArrayList<>();
        for (IParseIssue issue : _generationContext.getParseIssues()) {
          issues.add(new ParseException(issue.getLine() + _prependedLineCount, issue.getColumn(), issue.getPlainMessage()));
        }
        ParseResultsException parseResults = new ParseResultsException(issues);
        CalcRoutineCodeGeneratorUtils.handleParseIssues(_definition, ValidationContext, getStatements(), parseResults);
        if (parseResults.hasParseExceptions()) {
          _expression = null;
        }
      }
    }
    return _expression;
  }

  /**
   * A new instance of the routine's class, or null when the type system has no class of the
   * generated name or the source has errors.
   */
  public RateRoutine getRoutine() {
    return getExpression() == null ? null : CalcRoutineCodeGeneratorUtils.getRateRoutineInstance(getClassName());
  }

  public void addImports(StringBuilder sb) {
    sb.append("uses java.math.BigDecimal\n");
    sb.append("uses typekey.CalcRoutineParamName\n\n");
  }

  public void addImports(GenerationContext context) {
    StringBuilder sb = new StringBuilder();
    addImports(sb);
    context.append(sb.toString());
  }

  /** The routine's identification: the RateRoutine properties, from the definition. */
  public void addIdentification(StringBuilder sb) {
    sb.append("override property get PublicID(): String { return ").append(quote(_definition.getPublicID())).append(" }\n");
    sb.append("override property get Code(): String { return ").append(quote(Code)).append(" }\n");
    sb.append("override property get Name(): String { return ").append(quote(_definition.getName())).append(" }\n");
    sb.append("override property get Version(): int { return ").append(Version == null ? 0 : Version).append(" }\n");
    sb.append("override property get Description(): String { return ").append(quote(_definition.getDescription())).append(" }\n");
    sb.append("override property get PolicyLinePatternCode(): String { return ").append(quote(PolicyLinePatternCode)).append(" }\n");
    sb.append("override property get UpdateTime(): java.util.Date { return ")
        .append(_definition.getUpdateTime() == null ? "null"
            : "new java.util.Date(" + _definition.getUpdateTime().getTime() + ")").append(" }\n\n");
  }

  public void addIdentification(GenerationContext context) {
    StringBuilder sb = new StringBuilder();
    addIdentification(sb);
    context.append(sb.toString());
  }

  /** A field per rating function source of the line, named by its symbol. */
  public void addRatingFunctionSources(StringBuilder sb) {
    for (RatingFunctionSource source : RatingFunctionSource.getFunctionSourcesForLine(PolicyLinePatternCode)) {
      sb.append("var ").append(source.getSymbolName()).append(" = new ").append(source.getClass().getName()).append("()\n");
    }
  }

  public void addRatingFunctionSources(GenerationContext context) {
    StringBuilder sb = new StringBuilder();
    addRatingFunctionSources(sb);
    context.append(sb.toString());
  }

  /** With worksheets, the execution logger the wrapped code writes to. */
  public void addExecutionLoggerSymbols(StringBuilder sb) {
    if (WorksheetsEnabled) {
      sb.append("var _log: gw.rating.RateRoutineExecutionLogger\n");
    }
  }

  public void addExecutionLoggerSymbols(GenerationContext context) {
    StringBuilder sb = new StringBuilder();
    addExecutionLoggerSymbols(sb);
    context.append(sb.toString());
  }

  /** The cost data wrapper field. */
  public void addProperties(StringBuilder sb) {
    sb.append("var ").append(COST_DATA_FIELD).append(": ").append(CostDataWrapperTypeName).append("\n\n");
  }

  public void addProperties(GenerationContext context) {
    StringBuilder sb = new StringBuilder();
    addProperties(sb);
    context.append(sb.toString());
  }

  /** A field per in-scope parameter: the rate book and each parameter of the set. */
  public void addParameterDeclarations(StringBuilder sb) {
    sb.append("var ").append(ParseUtil.getInScopeVariableKey("rateBook")).append(": entity.RateBook\n");
    for (CalcRoutineParameter param : parameters()) {
      sb.append("var ").append(ParseUtil.getInScopeVariableKey(param.getCode().getCode())).append(": ")
          .append(param.getParamType() == null ? "java.lang.Object" : param.getParamType()).append("\n");
    }
  }

  public void addParameterDeclarations(GenerationContext context) {
    StringBuilder sb = new StringBuilder();
    addParameterDeclarations(sb);
    context.append(sb.toString());
  }

  /** At the start of execute: the in-scope fields from the arguments, and the logger. */
  public void addParameterInitializations(GenerationContext context) {
    context.append(ParseUtil.getInScopeVariableKey("rateBook") + " = rateBook\n");
    context.append(COST_DATA_FIELD + " = " + COST_DATA_WRAPPER + " as " + CostDataWrapperTypeName + "\n");
    for (CalcRoutineParameter param : parameters()) {
      context.append(ParseUtil.getInScopeVariableKey(param.getCode().getCode()) + " = " + PARAMETER_SET_ARGUMENT_NAME
          + ".get(CalcRoutineParamName.TC_" + param.getCode().getCode().toUpperCase() + ") as "
          + (param.getParamType() == null ? "java.lang.Object" : param.getParamType()) + "\n");
    }
    if (WorksheetsEnabled) {
      context.append("_log = gw.rating.RateRoutineExecutionLoggerUtil.getLoggerInstanceForLine(" + quote(PolicyLinePatternCode) + ")\n");
    }
  }

  /** The local variables the statements assign, declared as fields of the routine class. */
  public void addLocalVariableDeclarations(StringBuilder sb, GenerationContext context) {
    for (Map.Entry<String, String> declaration : context.getLocalVariableDeclarations().entrySet()) {
      sb.append("var ").append(declaration.getKey()).append(": ").append(declaration.getValue()).append("\n");
    }
  }

  /**
   * Puts comments naming the routine before the source.
   *
   * @return the number of lines added
   */
  public int addHeaderComments(GenerationContext context) {
    _generationContext = context;
    String header = "// Rate routine " + Code + " v" + Version + " (" + PolicyLinePatternCode + ")\n"
        + "// Generated " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())
        + " with the " + context.getCodegenStrategy() + " strategy" + (WorksheetsEnabled ? ", worksheets on" : "") + "\n";
    context.prepend(header);
    return 2;
  }

  /**
   * Moves the recorded positions of the statements (and the statements inside them) onto the final
   * source: lines down by the lines put before them, columns to where the pretty-printed line
   * starts and ends.
   */
  public void fixStatementLineAndColumnNumbers(List<Statement> statements, String source, int lineCount) {
    _prependedLineCount = lineCount;
    String[] lines = source.split("\n", -1);
    Set<Statement> fixed = Collections.newSetFromMap(new IdentityHashMap<>());
    for (Statement statement : statements) {
      fix(statement, lines, lineCount, fixed);
    }
  }

  private void fix(Statement statement, String[] lines, int lineCount, Set<Statement> fixed) {
    if (statement == null || !fixed.add(statement)) {
      return;
    }
    if (statement.getStart() != null && statement.getEnd() != null) {
      int startLine = statement.getStart().getFirst() + lineCount;
      int endLine = statement.getEnd().getFirst() + lineCount;
      statement.setStartAndEnd(new Pair<>(startLine, firstColumn(lines, startLine)), new Pair<>(endLine, lastColumn(lines, endLine)));
    }
    if (statement instanceof StatementContainer) {
      for (Statement child : ((StatementContainer) statement).Statements) {
        fix(child, lines, lineCount, fixed);
      }
    }
  }

  private static int firstColumn(String[] lines, int line) {
    String text = line >= 1 && line <= lines.length ? lines[line - 1] : "";
    return text.length() - text.stripLeading().length() + 1;
  }

  private static int lastColumn(String[] lines, int line) {
    return Math.max(1, line >= 1 && line <= lines.length ? lines[line - 1].length() : 1);
  }

  private List<CalcRoutineParameter> parameters() {
    CalcRoutineParameterSet set = _definition.getParameterSet();
    return set == null ? Collections.emptyList() : List.of(set.getParameters());
  }

  public static String quote(String s) {
    return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }
}
