package gw.rating.flow.domain;

import com.google.common.collect.ImmutableList;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.parser.IParseIssue;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.CalcStepOperatorTypeEnhancement;
import gw.util.Pair;

import java.math.BigDecimal;
import java.util.List;

import typekey.CalcRoutineParamName;

/**
 * Stores the value of an expression: a local variable ("x = a * b") or a property below an
 * in-scope parameter ("$costdata.Premium = ..."). The expression is the assignment step's operand
 * followed by the operands of the continuation steps after it, each joined by its operator.
 */
public class AssignmentStatement extends Statement implements IGosuClassObject {
  final String _localVariable;
  final CalcRoutineParamName _targetParam;
  final String _targetPath;
  final String _storeTypeName;
  public final ImmutableList<CalcStepOperand> Operands;
  /** Where the statement's code started when generated, before lines were put before it. */
  Pair<Integer, Integer> _generatedStart;

  public AssignmentStatement(String localVariable, CalcRoutineParamName targetParam, String targetPath, String storeTypeName,
                             List<CalcStepOperand> operands, RateRoutineHighlightElement highlightElement) {
    _localVariable = localVariable;
    _targetParam = targetParam;
    _targetPath = targetPath;
    _storeTypeName = storeTypeName;
    Operands = ImmutableList.copyOf(operands);
    _highlightElement = highlightElement;
  }

  public boolean isLocalTarget() {
    return _targetParam == null;
  }

  /** The identifier or property path the value is stored in. */
  public String getTargetReference() {
    return isLocalTarget() ? ParseUtil.getLocalVariableKey(_localVariable)
        : ParseUtil.getInScopeVariableKey(_targetParam.getCode()) + "." + _targetPath;
  }

  /** The stored type's name: the step's store type, else the first operand's type, else BigDecimal. */
  public String getStoreTypeName(GenerationContext context) {
    if (_storeTypeName != null && CoreStringEnhancement.isHasContent(_storeTypeName)) {
      return _storeTypeName;
    }
    IType type = Operands.isEmpty() ? null : Operands.get(0).getDataType(context);
    return type == null ? BigDecimal.class.getName() : type.getName();
  }

  @Override
  public int getCodeSize() {
    int size = 1;
    for (CalcStepOperand operand : Operands) {
      size += operand.getCodeSize();
    }
    return size;
  }

  /**
   * Brings a local target into scope if it is not yet: declared in place when asked and the context
   * adds local declarations, else recorded as a field of the routine class.
   *
   * @return true when the declaration must be written with the assignment ("var x: T = ...")
   */
  boolean declareLocalVariable(GenerationContext context, boolean inPlace) {
    if (!isLocalTarget() || context.getVarMap().containsKey(getTargetReference())) {
      return false;
    }
    String typeName = getStoreTypeName(context);
    context.getVarMap().put(getTargetReference(), gw.rating.flow.util.RateflowTypeUtils.parseType(typeName));
    if (!context.isAddLocalVarDecls()) {
      context.getLocalVariableDeclarations().put(getTargetReference(), typeName);
      return false;
    }
    if (inPlace) {
      context.append("var " + getTargetReference() + ": " + typeName + "\n");
      return false;
    }
    return true;
  }

  @Override
  public void generate(GenerationContext context) {
    _start = context.beginCodeGen();
    _generatedStart = _start;
    // The expression is generated before the target comes into scope, so it cannot read it.
    boolean declare = isLocalTarget() && !context.getVarMap().containsKey(getTargetReference()) && context.isAddLocalVarDecls();
    String typeName = getStoreTypeName(context);
    context.append(declare ? "var " + getTargetReference() + ": " + typeName + " = " : getTargetReference() + " = ");
    if (context.isWorksheetsEnabled()) {
      context.append("_log.store<" + typeName + ">(\"" + getTargetReference() + "\", \\ -> ");
    }
    generateExpression(context);
    if (context.isWorksheetsEnabled()) {
      context.append(")");
    }
    declareLocalVariable(context, false);
    _end = context.endCodeGen();
  }

  void generateExpression(GenerationContext context) {
    for (int i = 0; i < Operands.size(); i++) {
      CalcStepOperand operand = Operands.get(i);
      if (i > 0) {
        context.append(" " + CalcStepOperatorTypeEnhancement.getSymbol(operand.getOperatorType()) + " ");
      }
      operand.generate(context);
    }
  }

  /**
   * The operand whose code holds the issue's position. The operands keep the positions they were
   * generated at, so their lines move by as many lines as the statement's did; columns are those
   * generated.
   */
  @Override
  public CalcStepOperand getOffendingOperand(IParseIssue issue) {
    int shift = _start == null || _generatedStart == null ? 0 : _start.getFirst() - _generatedStart.getFirst();
    for (CalcStepOperand operand : Operands) {
      if (operand.getStart() != null && operand.getEnd() != null
          && operand.getStart().getFirst() + shift <= issue.getLine() && operand.getEnd().getFirst() + shift >= issue.getLine()
          && operand.getStart().getSecond() <= issue.getColumn() && operand.getEnd().getSecond() >= issue.getColumn()) {
        return operand;
      }
    }
    return null;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
