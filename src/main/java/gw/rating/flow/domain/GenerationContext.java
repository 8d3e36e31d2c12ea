package gw.rating.flow.domain;

import com.elnovio.rating.flow.domain.util.CalcRoutineCodeGeneratorFactory;

import gw.lang.parser.IParseIssue;
import gw.lang.parser.ISymbolTable;
import gw.lang.parser.ITypeUsesMap;
import gw.lang.parser.exceptions.ParseException;
import gw.lang.reflect.IType;
import gw.rating.worksheet.WorksheetCodeGenHelper;
import gw.util.Pair;
import gw.validation.PCValidationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The text buffer a routine's source is generated into. It keeps the line and column of the end of
 * the text, so statements and operands can record where their code starts and ends, the variables
 * in scope (key to type), the local variables the routine declares, and the worksheet helper that
 * wraps code in worksheet logging.
 */
public class GenerationContext {
  private final PCValidationContext _context;
  private final ISymbolTable _symbolTable;
  private final ITypeUsesMap _typeUses;
  private final int _firstLine;
  private final String _policyLinePatternCode;
  private final boolean _worksheetsEnabled;
  private final WorksheetCodeGenHelper _worksheetHelper;
  private final StringBuilder _code = new StringBuilder();
  private final Map<String, IType> _varMap = new HashMap<>();
  private final Map<String, String> _localVariableDeclarations = new LinkedHashMap<>();
  private final List<IParseIssue> _parseIssues = new ArrayList<>();
  private CalcRoutineCodeGeneratorFactory.CodegenStrategy _codegenStrategy;
  private boolean _addLocalVarDecls = true;
  private int _line;
  private int _column;

  /**
   * @param firstLine the number of the first line of the text (lines count from it, columns from 1)
   */
  public GenerationContext(PCValidationContext context, ISymbolTable symbolTable, ITypeUsesMap typeUses, int firstLine,
                           String policyLinePatternCode, boolean worksheetsEnabled) {
    _context = context;
    _symbolTable = symbolTable;
    _typeUses = typeUses;
    _firstLine = firstLine;
    _policyLinePatternCode = policyLinePatternCode;
    _worksheetsEnabled = worksheetsEnabled;
    _worksheetHelper = new WorksheetCodeGenHelper(this);
    _line = firstLine;
    _column = 1;
  }

  public PCValidationContext getContext() {
    return _context;
  }

  public ITypeUsesMap getTypeUses() {
    return _typeUses;
  }

  public String getPolicyLinePatternCode() {
    return _policyLinePatternCode;
  }

  public boolean isWorksheetsEnabled() {
    return _worksheetsEnabled;
  }

  public WorksheetCodeGenHelper getWorksheetHelper() {
    return _worksheetHelper;
  }

  /** The variables in scope while code is generated: variable key to its type. */
  public Map<String, IType> getVarMap() {
    return _varMap;
  }

  /**
   * The local variables the routine assigns, key to type name, in the order first assigned. When
   * local declarations are not added in place they are declared as fields of the routine class.
   */
  public Map<String, String> getLocalVariableDeclarations() {
    return _localVariableDeclarations;
  }

  /**
   * Records a problem the generated code would have (e.g. a variable read before any step assigns
   * it), at the position where the code that has it starts; the compiler would report it there.
   */
  public void addParseIssue(String message) {
    _parseIssues.add(new ParseException(_line, _column, message));
  }

  /** The problems found while generating, at their positions in the code generated so far. */
  public List<IParseIssue> getParseIssues() {
    return _parseIssues;
  }

  public CalcRoutineCodeGeneratorFactory.CodegenStrategy getCodegenStrategy() {
    return _codegenStrategy;
  }

  public void setCodegenStrategy(CalcRoutineCodeGeneratorFactory.CodegenStrategy codegenStrategy) {
    _codegenStrategy = codegenStrategy;
  }

  /** True when a local variable is declared where it is first assigned ("var x: T = ..."). */
  public boolean isAddLocalVarDecls() {
    return _addLocalVarDecls;
  }

  public void setAddLocalVarDecls(boolean addLocalVarDecls) {
    _addLocalVarDecls = addLocalVarDecls;
  }

  public GenerationContext append(String text) {
    String s = String.valueOf(text);
    _code.append(s);
    for (int i = 0; i < s.length(); i++) {
      advance(s.charAt(i));
    }
    return this;
  }

  public GenerationContext append(char c) {
    _code.append(c);
    advance(c);
    return this;
  }

  /** Starts a new line unless the text is empty or already ends one. */
  public GenerationContext appendNewlineIfNeeded() {
    if (_code.length() > 0 && _code.charAt(_code.length() - 1) != '\n') {
      append('\n');
    }
    return this;
  }

  /** Puts text before all that was generated; positions recorded so far are not moved. */
  public GenerationContext prepend(String text) {
    _code.insert(0, text);
    recount();
    return this;
  }

  /** Replaces all the text, e.g. with its pretty-printed form. */
  public GenerationContext replace(String text) {
    _code.setLength(0);
    _code.append(text);
    recount();
    return this;
  }

  public String getGeneratedCode() {
    return _code.toString();
  }

  /** The line and column where the next code starts. */
  public Pair<Integer, Integer> beginCodeGen() {
    return new Pair<>(_line, _column);
  }

  /** The line and column of the last character generated. */
  public Pair<Integer, Integer> endCodeGen() {
    return new Pair<>(_line, Math.max(1, _column - 1));
  }

  private void advance(char c) {
    if (c == '\n') {
      _line++;
      _column = 1;
    } else {
      _column++;
    }
  }

  private void recount() {
    _line = _firstLine;
    _column = 1;
    for (int i = 0; i < _code.length(); i++) {
      advance(_code.charAt(i));
    }
  }
}
