/*
 * Works out and changes the type and storage target of a rating calculation step, checks its
 * local-variable name, and lists the variables that earlier steps of the same routine define.
 * Operator categories map to step types. The `set...` and `clear...` methods rewrite the same
 * three storage fields: in-scope param, in-scope value and store location. Variable listing walks
 * the routine's other storing steps in order. For multi-factor types it follows local-variable,
 * in-scope and loop-variable references back to a rate table definition and adds one entry per
 * factor column. The nested `Function1` and `Procedure1` classes are the predicates and actions
 * that these walks pass to the array and iterable helpers.
 */
package gw.rating.flow;

import com.elnovio.pc.domain.rating.impl.CalcStepDefinitionInternalMethods;

import entity.CalcRoutineDefinition;
import entity.CalcRoutineParameter;
import entity.CalcRoutineParameterSet;
import entity.CalcStepDefinition;
import entity.CalcStepDefinitionArgument;
import entity.CalcStepDefinitionOperand;
import entity.RateTableColumn;
import entity.RateTableDefinition;

import gw.api.locale.DisplayKey;
import gw.api.rating.flow.VariableUtil;
import gw.config.CommonServices;
import gw.entity.TypeKey;
import gw.internal.gosu.ir.transform.expression.MemberAccessTransformer;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreMapEnhancement;
import gw.lang.function.Function1;
import gw.lang.function.Procedure1;
import gw.lang.parser.Keyword;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.SimpleTypeLazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.rating.flow.util.InScopeUsage;
import gw.rating.rtm.RateTableDefinitionEnhancement;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import typekey.CalcRoutineParamName;
import typekey.CalcStepCategory;
import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorCategory;
import typekey.CalcStepOperatorType;
import typekey.CalcStepType;

/**
 * Enhancement methods for {@link CalcStepDefinition} rating flow steps.
 */
public class CalcStepDefinitionEnhancement {

  /**
   * Resolves the multi-factor variable type by full name on each call.
   * `getAllExistingVariableNames` compares operand types against it to decide whether to expand
   * factor columns.
   */
  public static IType getMultiFactorType() {
    return TypeSystem.getByFullName("gw.api.rating.MultiFactorVariable", "_default_");
  }

  /**
   * Translates the value of the operatorType on an operand to the appropriate step Type.
   */
  public static CalcStepType getStepTypeFromOperatorType(CalcStepOperatorType operatorType) {
    CalcStepOperatorCategory opCategoryType;
    // A step whose operand has no operator is treated as a plain assignment.
    if (operatorType == null) return CalcStepType.TC_ASSIGNMENT;

    CalcStepOperatorType operator = (CalcStepOperatorType) operatorType;
    // Only the first category of the operator decides the step type; any later categories are
    // ignored. The first key is coerced to `CalcStepOperatorCategory` so the equality checks below
    // compare like types.
    TypeKey[] keys = operator==null?null:operator.getCategories();
    Object obj = CoreArrayEnhancement.first(keys, new LazyTypeResolver(() -> TypeSystem.getByFullName("gw.entity.TypeKey", "_default_")));
    obj = obj instanceof CalcStepOperatorCategory || obj==null?obj:TypeAsTransformer.coerceValue(obj, TypeSystem.getByFullName("typekey.CalcStepOperatorCategory", "_default_"), RuntimeCoercer.instance());
    opCategoryType = (CalcStepOperatorCategory) obj;

    if (CalcStepOperatorCategory.TC_ASSIGNMENT.equals(opCategoryType)) {
      return CalcStepType.TC_ASSIGNMENT;
    } else if (CalcStepOperatorCategory.TC_ROUNDING.equals(opCategoryType)
        || CalcStepOperatorCategory.TC_GROUPING.equals(opCategoryType)
        || CalcStepOperatorCategory.TC_MATHEMATICAL.equals(opCategoryType)) {
      // Rounding, grouping and mathematical operators all continue the expression instead of
      // ending the step.
      return CalcStepType.TC_CONTINUE;
    } else {
      // Any other category, and a null first category, ends here with an exception, so callers
      // such as `setStepTypeFromOperatorType` can fail on an unmapped operator.
      throw new IllegalStateException("Unknown CalcStep Operator Type " + CommonServices.getCoercionManager().makeStringFrom(operatorType));
    }
  }

  /**
   * @return true if this step has no operations or results
   */
  public static boolean isABlankStep(CalcStepDefinition calcStepDefinition, CalcStepDefinitionOperand primaryOperand) {
    CalcStepType stepType = calcStepDefinition==null?null:calcStepDefinition.getStepType();
    // Only assignment steps can count as blank; comment, loop or void-function steps always return
    // false.
    if(!CalcStepType.TC_ASSIGNMENT.equals(stepType)) return false;
    CalcStepOperatorType operatorType = primaryOperand==null?null:primaryOperand.getOperatorType();
    // An operand with an operator set is doing work, so the step is not blank.
    if (operatorType == null) {
      // Blank means: no display store target, no parenthesis groups, and a constant operand whose
      // value is null. A null primary operand yields a null operand type, which fails the
      // `TC_CONSTANT` check, so the result is false.
      if (getStoreLocationForDisplay(calcStepDefinition) == null &&
        (primaryOperand==null?null:primaryOperand.getLeftParenthesisGroup()) == null && (primaryOperand==null?null:primaryOperand.getRightParenthesisGroup()) == null &&
        CalcStepOperandType.TC_CONSTANT.equals(primaryOperand==null?null:primaryOperand.getOperandType()) && (primaryOperand==null?null:primaryOperand.getConstantValue()) == null) {
        return true;
      }
    }

    return false;
  }

  /**
   * @return user friendly location description for this step
   */
  public static String getStoreLocationForDisplay(CalcStepDefinition calcStepDefinition) {
    // A cost-data target gets its own label, built from the param's display name and the in-scope
    // value path.
    if(null!=(calcStepDefinition==null?null:calcStepDefinition.getInScopeParam()) && CalcRoutineParamName.TC_COSTDATA.equals(calcStepDefinition==null?null:calcStepDefinition.getInScopeParam())) {
      return DisplayKey.get("Web.Rating.Flow.CalcRoutine.CostDataStoreLabel", calcStepDefinition==null?null:calcStepDefinition.getInScopeParam()==null?null:(calcStepDefinition==null?null:calcStepDefinition.getInScopeParam()).getDisplayName(),(calcStepDefinition==null?null:calcStepDefinition.getInScopeValue()));
    }
    else if (null!=(calcStepDefinition==null?null:calcStepDefinition.getInScopeParam())) {
      // Any other in-scope param uses the writable-param label with the same two arguments.
      return DisplayKey.get("Web.Rating.Flow.CalcRoutine.WritableParamStoreTarget",
          calcStepDefinition==null?null:calcStepDefinition.getInScopeParam()==null?null:(calcStepDefinition==null?null:calcStepDefinition.getInScopeParam()).getDisplayName(),(calcStepDefinition==null?null:calcStepDefinition.getInScopeValue()));
    }
    else {
      // With no in-scope param, the raw local variable name is shown; this may be null.
      return calcStepDefinition==null?null:calcStepDefinition.getStoreLocation();
    }
  }

  /**
   * @return the argument sources associated with this step
   */
  public static CalcStepDefinitionArgument[] getArgumentSources(CalcStepDefinition calcStepDefinition) {
    // Reaches the primary operand through the internal-methods view of the step. A null step or a
    // null operand yields null rather than an empty array.
    CalcStepDefinitionOperand operand = ((CalcStepDefinitionInternalMethods) calcStepDefinition)==null?null:((CalcStepDefinitionInternalMethods) calcStepDefinition).getPrimaryOperand();
    return operand==null?null:operand.getArgumentSources();
  }

  /**
   * Sets the step type derived from the given operator type
   */
  public static void setStepTypeFromOperatorType(CalcStepDefinition calcStepDefinition, CalcStepOperatorType operatorType) {
    // Can throw `IllegalStateException` when the operator's category has no step-type mapping.
    calcStepDefinition.setStepType(getStepTypeFromOperatorType(operatorType));
  }

  /**
   * @return the appropriate error message if the variable name is invalid
   */
  public static String validateVariableName(CalcStepDefinition calcStepDefinition, List<InScopeUsage> costDataUsages) {
    CalcStepType stepType = calcStepDefinition==null?null:calcStepDefinition.getStepType();
    // Only assignment steps name a variable; every other step type is reported as valid with null.
    if (!CalcStepType.TC_ASSIGNMENT.equals(stepType)) return null;
    // Held in a one-element array so `PathMatchesVariableName` reads the same value.
    final String[] value = new String[]{calcStepDefinition==null?null:calcStepDefinition.getStoreLocation()};
    // Checks run in order and the first failure wins. For example, "2rate" fails the
    // begin-with-letter rule before the character check, and "if" passes the first three checks
    // but is rejected as a keyword.
    if (value[0] == null || value[0].isEmpty()) {
      return DisplayKey.get("Validation.Rating.RateRoutineDefinition.LocalVariable.NonEmpty");
    } else if (!Character.isLetter(value[0].charAt(0))) {
      return DisplayKey.get("Validation.Rating.RateRoutineDefinition.LocalVariable.BeginWithLetter");
    } else if (!VariableUtil.isValidIdentifierName(value[0])) {
      return DisplayKey.get("Validation.Rating.RateRoutineDefinition.LocalVariable.InvalidCharacters");
    } else if (Keyword.isKeyword(value[0])) {
      return DisplayKey.get("Validation.Rating.RateRoutineDefinition.LocalVariable.ReservedKeyword", value[0]);
    } else if (CoreIterableEnhancement.hasMatch(costDataUsages, new PathMatchesVariableName(value))) { // variable name must not duplicate a cost data path
      return DisplayKey.get("Validation.Rating.RateRoutineDefinition.LocalVariable.CostData", value[0]);
    } else {
      // The step is non-null here because its type matched an assignment.
      return   calcStepDefinition==null?null:validateVariableNameAgainstParamSet(calcStepDefinition);
    }
  }

  /**
   * Returns the param-set conflict message when the store location equals, ignoring case, the
   * display name of any parameter code. Returns null when the routine has no parameter set or
   * nothing matches.
   */
  public static String validateVariableNameAgainstParamSet(CalcStepDefinition calcStepDefinition) {
    // add validation that variable may not conflict with existing name of Parameters in chosen Param Set
    CalcRoutineDefinition calcRoutineDefinition = calcStepDefinition==null?null:calcStepDefinition.getCalcRoutineDefinition();
    CalcRoutineParameterSet calcRoutineParameterSet = calcRoutineDefinition==null?null:calcRoutineDefinition.getParameterSet();
    if (null != calcRoutineParameterSet) {
      CalcRoutineParameter[] parameters = calcRoutineParameterSet==null?null:calcRoutineParameterSet.getParameters();
      // `hasMatch` returns an `Object`, so `Boolean.TRUE.equals` turns it into a plain boolean.
      if (Boolean.TRUE.equals(CoreArrayEnhancement.hasMatch(parameters, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcRoutineParameter", "_default_")), new ParamNameMatchesStoreLocation(calcStepDefinition)))) {
        return DisplayKey.get("Validation.Rating.RateRoutineDefinition.LocalVariable.ParameterInParamSet", calcStepDefinition==null?null:calcStepDefinition.getStoreLocation());
      }
    }
    return null;
  }

  /**
   * Remove any operands that are not in the primary position
   */
  public static void removeOperands(CalcStepDefinition calcStepDefinition) {
    CalcStepDefinitionOperand[] operands = calcStepDefinition==null?null:calcStepDefinition.getOperands();
    // Operands with order above zero are removed. Operands at order zero, or with a null order,
    // stay as the primary operand.
    CalcStepDefinitionOperand[] nonPrimaryOperands = (CalcStepDefinitionOperand[]) CoreArrayEnhancement.where(operands, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_")), new OperandOrderPositive());
    CoreArrayEnhancement.each(nonPrimaryOperands, new RemoveOperand());
  }

  /**
   * Builds the variables visible to this step from every other step in the routine that stores to
   * a location. The first store of a name creates the entry, and later stores of the same name
   * pass their operand type to that entry's `checkType`. When `includeComplexVars` is true, each
   * multi-factor store also adds one "name.column" entry per factor column of its rate table.
   */
  public static List<LocalVariable> getAllExistingVariableNames(CalcStepDefinition calcStepDefinition, boolean includeComplexVars) {
    CalcRoutineDefinition calcRoutine = calcStepDefinition==null?null:calcStepDefinition.getCalcRoutineDefinition();
    // The filter leaves out the current step and any step without a store location, keeping
    // routine order.
    List<CalcStepDefinition> targetVarSteps = CalcRoutineDefinitionEnhancement.FilteredOrderedSteps(calcRoutine, new OtherStepWithStoreLocation(calcStepDefinition));
    // A `LinkedHashMap` keeps one entry per name in first-seen order, which is the order of the
    // returned list.
    LinkedHashMap<String, LocalVariable> varsSoFar = new LinkedHashMap<String, LocalVariable>();
    Iterator iterator = ForEachStatementTransformer.makeIterator(targetVarSteps, true);
    if (iterator != null) {
      while (iterator.hasNext()) {
        CalcStepDefinition storeStep = (CalcStepDefinition) iterator.next();
        String varName = storeStep==null?null:storeStep.getStoreLocation();
        // A store step without a primary operand contributes a null type.
        IType operandType = ((storeStep==null?null:storeStep.getPrimaryOperand()) == null ? null : CalcStepDefinitionOperandEnhancement.getOperandIType((storeStep==null?null:storeStep.getPrimaryOperand())));
        LocalVariable existing = (LocalVariable) varsSoFar.get(varName);
        if (existing == null) {
          LocalVariable newVar = new LocalVariable(varName, null, varName, operandType);
          varsSoFar.put(varName, newVar);
        } else {
          existing.checkType(operandType);
        }

        // Expansion happens only when requested and when this store's operand type equals the
        // multi-factor type exactly.
        if (includeComplexVars && Objects.equals(operandType, getMultiFactorType())) {
          addMultiFactorVariableNamesAndRemoveInvalidVariables(calcStepDefinition, varName, storeStep, varsSoFar);
        }
      }
    }
    // Copies the map values, in insertion order, into the returned list.
    return CoreIterableEnhancement.toList((varsSoFar==null?null:CoreMapEnhancement.getValues(varsSoFar)), new SimpleTypeLazyTypeResolver("gw.rating.flow.LocalVariable", "_default_"));
  }

  /**
   * Finds the rate table behind the store step and adds one entry per factor column to the shared
   * map. If no rate table can be traced, the map is left as it is.
   */
  static void addMultiFactorVariableNamesAndRemoveInvalidVariables(CalcStepDefinition calcStep, final String varName, CalcStepDefinition storeStep, final LinkedHashMap<String, LocalVariable> varsSoFar) {
    final RateTableDefinition rateTable = getStoreStepRTD(calcStep, storeStep);
    if (null != rateTable) {
      RateTableColumn[] factors = rateTable==null?null:rateTable.getFactors();
      CoreArrayEnhancement.each(factors, new FactorLocalVariableCollector(varsSoFar, varName, rateTable));
    }
  }

  static RateTableDefinition getStoreStepRTD(CalcStepDefinition calcStep, CalcStepDefinition rtdAssignmentStep) {
    // A one-element array lets the three matcher objects see the operand that the loop replaces at
    // each hop.
    final CalcStepDefinitionOperand[] rtdAssignmentStepPrimaryoOperand = {rtdAssignmentStep==null?null:rtdAssignmentStep.getPrimaryOperand()};

    RateTableDefinition rtd = rtdAssignmentStepPrimaryoOperand[0]==null?null:CalcStepDefinitionOperandEnhancement.getRateTableDefinition(rtdAssignmentStepPrimaryoOperand[0]);
    // Follows references backwards until an operand carries a rate table definition. A local
    // variable leads to the first step storing that name, an in-scope operand to the first step
    // with the same in-scope value, and a loop variable to the first loop step storing that name.
    // Example: C reads local "rt", B stores "rt" from local "base", and A stores "base" from a
    // rate table, so A's table is returned.
    while (null == rtd) {
      CalcStepOperandType operandType = rtdAssignmentStepPrimaryoOperand[0]==null?null:rtdAssignmentStepPrimaryoOperand[0].getOperandType();
      if (CalcStepOperandType.TC_LOCALVAR.equals(operandType)) {
        List<CalcStepDefinition> list = CalcRoutineDefinitionEnhancement.FilteredOrderedSteps((rtdAssignmentStep==null?null:rtdAssignmentStep.getCalcRoutineDefinition()), new StoreLocationMatchesOperandVariable(rtdAssignmentStepPrimaryoOperand));
        rtdAssignmentStep = (CalcStepDefinition) CoreIterableEnhancement.first(list, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_")));
      } else if (CalcStepOperandType.TC_INSCOPE.equals(operandType)) {
        // could be a non-local variable with a store type of RateTable
        List<CalcStepDefinition> list = CalcRoutineDefinitionEnhancement.FilteredOrderedSteps((rtdAssignmentStep==null?null:rtdAssignmentStep.getCalcRoutineDefinition()), new InScopeValueMatchesOperand(rtdAssignmentStepPrimaryoOperand));
        rtdAssignmentStep = (CalcStepDefinition) CoreIterableEnhancement.first(list, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_")));
      } else if (CalcStepOperandType.TC_LOOPVAR.equals(operandType)) {
        // could be a "for each" loop variable
        List<CalcStepDefinition> list = CalcRoutineDefinitionEnhancement.FilteredOrderedSteps((rtdAssignmentStep==null?null:rtdAssignmentStep.getCalcRoutineDefinition()), new LoopStoreLocationMatchesOperand(rtdAssignmentStepPrimaryoOperand));
        rtdAssignmentStep = (CalcStepDefinition) CoreIterableEnhancement.first(list, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_")));
      } else {
        // Any other operand type, including the null type left when no step matched, ends the
        // search with null.
        return null;
      }
      // Writing into the shared array is what the matchers read on the next hop.
      rtdAssignmentStepPrimaryoOperand[0] = rtdAssignmentStep==null?null:rtdAssignmentStep.getPrimaryOperand();
      rtd = rtdAssignmentStepPrimaryoOperand[0]==null?null:CalcStepDefinitionOperandEnhancement.getRateTableDefinition(rtdAssignmentStepPrimaryoOperand[0]);
    }

    return rtd;
  }

  public static boolean isIsTermAmountAssignment(CalcStepDefinition calcStepDefinition) {
    // True only for an assignment whose target is the cost-data param with the exact,
    // case-sensitive path "TermAmount".
    return CalcStepType.TC_ASSIGNMENT.equals(calcStepDefinition==null?null:calcStepDefinition.getStepType())
      && CalcRoutineParamName.TC_COSTDATA.equals(calcStepDefinition==null?null:calcStepDefinition.getInScopeParam())
      && "TermAmount".equals(calcStepDefinition==null?null:calcStepDefinition.getInScopeValue());
  }

  public static boolean isIsBlankStep(CalcStepDefinition calcStepDefinition) {
    // Delegates with the step's own primary operand.
    return isABlankStep(calcStepDefinition, calcStepDefinition==null?null:calcStepDefinition.getPrimaryOperand());
  }

  public static boolean isIsSectionCommentStep(CalcStepDefinition calcStepDefinition) {
    return CalcStepType.TC_COMMENT.equals(calcStepDefinition==null?null:calcStepDefinition.getStepType());
  }

  public static boolean isIsVoidFunctionStep(CalcStepDefinition calcStepDefinition) {
    return CalcStepType.TC_VOIDFUNCTION.equals(calcStepDefinition==null?null:calcStepDefinition.getStepType());
  }

  // only should be called when performing STORE to an in-scope Target
  public static void setAssignmentValuesForInScopeTarget(CalcStepDefinition enclosingStep, CalcRoutineParamName calcRoutineParamName, String path, IType storeType) {
    enclosingStep.setInScopeParam(calcRoutineParamName);
    enclosingStep.setInScopeValue(path);
    enclosingStep.setStepType(CalcStepType.TC_ASSIGNMENT);
    enclosingStep.setStoreType((storeType==null?null:storeType.getName()));
    // The local store location is cleared so the step has only the in-scope target, not both kinds
    // of target.
    enclosingStep.setStoreLocation(null);
  }

  public static void setStepToAssignmentNewVariable(CalcStepDefinition calcStepDefinition) {
    // Storage is cleared before the type is set, so the step starts with no target. A name is then
    // chosen through `setStepToAssignmentVariable` or an in-scope target.
    clearInstructionStorage(calcStepDefinition);
    calcStepDefinition.setStepType(CalcStepType.TC_ASSIGNMENT);

    // The operator is set only when operands exist. A missing primary operand is created on
    // access, then marked as `STORE`.
    if ((calcStepDefinition.getOperands() == null ? 0 : CoreArrayEnhancement.getCount(calcStepDefinition.getOperands()))>0)
    {
      (calcStepDefinition.getPrimaryOperand()==null ? (CalcStepDefinitionOperand) MemberAccessTransformer.autoCreateEntityInstance(calcStepDefinition, "entity.CalcStepDefinition", "PrimaryOperand") : calcStepDefinition.getPrimaryOperand()).setOperatorType(CalcStepOperatorType.TC_STORE);
    }
  }

  public static void setStepToAssignmentVariable(CalcStepDefinition calcStepDefinition, String localVariable) {
    calcStepDefinition.setStepType(CalcStepType.TC_ASSIGNMENT);
    // Local variable targets exclude in-scope ones, so the two in-scope fields are nulled after
    // the name is set.
    calcStepDefinition.setStoreLocation(localVariable);
    // Clear out any extraneous data
    calcStepDefinition.setInScopeParam(null);
    calcStepDefinition.setInScopeValue(null);
  }

  public static void setStepToSectionComment(CalcStepDefinition calcStepDefinition) {
    resetStepAndSetDefaultOperatorType(calcStepDefinition);
    // Must follow the reset, because the reset sets the type to `ASSIGNMENT`.
    calcStepDefinition.setStepType(CalcStepType.TC_COMMENT);
  }

  public static void setStepToVoidFunction(CalcStepDefinition calcStepDefinition) {
    resetStepAndSetDefaultOperatorType(calcStepDefinition);
    // A void function stores nothing, so its store type is the literal "void".
    calcStepDefinition.setStoreType("void");
    calcStepDefinition.setStepType(CalcStepType.TC_VOIDFUNCTION);
  }

  public static void resetStepAndSetDefaultOperatorType(CalcStepDefinition calcStepDefinition) {
    // Same effect as `setStepToAssignmentNewVariable`: assignment type, cleared storage, and a
    // `STORE` operator on the primary operand when operands exist.
    calcStepDefinition.setStepType(CalcStepType.TC_ASSIGNMENT);
    clearInstructionStorage(calcStepDefinition);
    if ((calcStepDefinition.getOperands() == null ? 0 : CoreArrayEnhancement.getCount(calcStepDefinition.getOperands()))>0)
    {
      (calcStepDefinition.getPrimaryOperand()==null ? (CalcStepDefinitionOperand) MemberAccessTransformer.autoCreateEntityInstance(calcStepDefinition, "entity.CalcStepDefinition", "PrimaryOperand") : calcStepDefinition.getPrimaryOperand()).setOperatorType(CalcStepOperatorType.TC_STORE);
    }
  }

  public static void changeToFlowControlStepType(CalcStepDefinition calcStepDefinition, CalcStepType newStepType) {
    // Rejects a non-flow-control type with an exception before anything on the step changes.
    if (!(newStepType.hasCategory(CalcStepCategory.TC_FLOWCONTROL)))
    {
      throw new IllegalArgumentException("newStepType (" + CommonServices.getCoercionManager().makeStringFrom(newStepType) + ") is not a flow control step");
    }

    // The step type is written only when it actually differs from the current one.
    if (!Objects.equals(newStepType, calcStepDefinition==null?null:calcStepDefinition.getStepType())) {
      calcStepDefinition.setStepType(newStepType);
    }

    // clear operand groupings
    CalcStepDefinitionOperand primaryOperand = calcStepDefinition==null?null:calcStepDefinition.getPrimaryOperand();
    // Flow-control steps do not use parenthesis groups, so both sides are cleared on the primary
    // operand.
    primaryOperand.setLeftParenthesisGroup(null);
    primaryOperand.setRightParenthesisGroup(null);
  }

  public static void clearInstructionStorage(CalcStepDefinition calcStepDefinition) {
    // Only the three target fields are cleared; store type and operands are left unchanged.
    calcStepDefinition.setInScopeParam(null);
    calcStepDefinition.setInScopeValue(null);
    calcStepDefinition.setStoreLocation(null);
  }

  /**
   * should be called whenever changing step type or primary operand type
   */
  public static void clearUnusedInstruction(CalcStepDefinition calcStepDefinition) {
    // Assignment-category steps keep their target because they still store a value.
    if ((calcStepDefinition==null?null:calcStepDefinition.getStepType()).hasCategory(CalcStepCategory.TC_ASSIGNMENT)) {
      return;
    }

    // Loop steps keep their store location, since `LoopStoreLocationMatchesOperand` finds a loop
    // variable through it.
    if (CalcStepType.TC_LOOP.equals(calcStepDefinition==null?null:calcStepDefinition.getStepType())) {
      return;
    }

    clearInstructionStorage(calcStepDefinition);
  }

  /**
   * Find a local variable match on the path name of the given InScopeUsage
   */
  public static class PathMatchesVariableName extends Function1 {
    /**
     * Shares the caller's one-element array, so the name is read at each call.
     */
    private final String[] names;

    PathMatchesVariableName(String[] name) {
      names = name;
    }

    @Override
    public Object invoke(Object o) {
      InScopeUsage usage = (InScopeUsage) o;
      // Equal ignoring case means a match; for example, path "TermAmount" matches name
      // "termAmount".
      return (usage==null?null:usage.getPath()).compareToIgnoreCase(names[0]) == 0;
    }
  }

  /**
   * Match a parameter whose display name equals the store location of the given CalcStepDefinition
   */
  public static class ParamNameMatchesStoreLocation extends Function1 {
    private final CalcStepDefinition enclosingStep;

    ParamNameMatchesStoreLocation(CalcStepDefinition enclosingStep) {
      this.enclosingStep = enclosingStep;
    }

    @Override
    public Object invoke(Object o) {
      CalcRoutineParameter p = (CalcRoutineParameter) o;
      CalcRoutineParamName code = p==null?null:p.getCode();
      // Compares the display name of the parameter's code with the enclosing step's store
      // location, ignoring case.
      return (code == null ? null : code.getDisplayName()).compareToIgnoreCase((enclosingStep==null?null:enclosingStep.getStoreLocation())) == 0;
    }
  }

  /**
   * Match operands that are not in the primary position
   */
  public static class OperandOrderPositive extends Function1 {
    @Override
    public Object invoke(Object o) {
      CalcStepDefinitionOperand op = (CalcStepDefinitionOperand) o;
      Integer operandOrder = (op==null?null:op.getOperandOrder());

      if (operandOrder == null) {
        // An operand without an order is treated like the primary one and is not selected for
        // removal.
        return false;
      }
      return operandOrder > 0;
    }
  }

  public static class RemoveOperand extends Procedure1 {
    @Override
    public void invoke(Object o) {
      CalcStepDefinitionOperand op = (CalcStepDefinitionOperand) o;
      // Removes each operand passed in; used on the non-primary operands that
      // `OperandOrderPositive` selects.
      op.remove();
    }
  }

  /**
   * Match any other step that stores to a location
   */
  public static class OtherStepWithStoreLocation extends Function1 {
    private final CalcStepDefinition enclosingStep;

    OtherStepWithStoreLocation(CalcStepDefinition enclosingStep) {
      this.enclosingStep = enclosingStep;
    }

    @Override
    public Object invoke(Object o) {
      CalcStepDefinition candidate = (CalcStepDefinition) o;
      // Excludes the enclosing step itself, so a step never lists its own variable, and excludes
      // steps that store nothing.
      return !Objects.equals(candidate, enclosingStep) && ((candidate==null?null:candidate.getStoreLocation()) != null);
    }
  }

  /**
   * Adds a local variable for each factor column of a multi-factor rate table
   */
  public static class FactorLocalVariableCollector extends Procedure1 {
    /**
     * The shared variable map from `getAllExistingVariableNames`; this collector adds entries to
     * it.
     */
    private final LinkedHashMap<String, LocalVariable> varsSoFar;
    private final String varName;
    private final RateTableDefinition rateTable;

    FactorLocalVariableCollector(LinkedHashMap<String, LocalVariable> varsSoFar, String varName, RateTableDefinition rateTable) {
      this.varsSoFar = varsSoFar;
      this.varName = varName;
      this.rateTable = rateTable;
    }

    @Override
    public void invoke(Object o) {
      RateTableColumn f = (RateTableColumn) o;
      IType columnType = RateTableDefinitionEnhancement.getFactorIType(rateTable, (f==null?null:f.getColumnName()));
      // The label nests the column label inside the variable label, both taken from display keys.
      String multiFactorComponentLabel = DisplayKey.get("Web.Rating.Flow.CalcRoutine.LocalVarLabel", varName,
              DisplayKey.get("Web.Rating.Flow.CalcRoutine.LocalVarFieldLabel", (f==null?null:f.getColumnLabel())));
      // Keyed "variable.column", for example "rt.Territory". A repeated multi-factor store of the
      // same name overwrites these entries, and the column type comes from the rate table.
      varsSoFar.put(varName + "." + (f==null?null:f.getColumnName()),
              new LocalVariable((varName), (f==null?null:f.getColumnName()), multiFactorComponentLabel, columnType));
    }
  }

  public static class StoreLocationMatchesOperandVariable extends Function1 {
    private final CalcStepDefinitionOperand[] operands;

    StoreLocationMatchesOperandVariable(CalcStepDefinitionOperand[] operands) {
      this.operands = operands;
    }

    @Override
    public Object invoke(Object o) {
      CalcStepDefinition step = (CalcStepDefinition) o;
      // Reads the current element of the shared operand array, matching a step whose store
      // location equals the operand's variable name.
      return Objects.equals((step==null?null:step.getStoreLocation()), (operands[0]==null?null:operands[0].getVariableName()));
    }
  }

  public static class InScopeValueMatchesOperand extends Function1 {
    private final CalcStepDefinitionOperand[] operands;

    InScopeValueMatchesOperand(CalcStepDefinitionOperand[] operands) {
      this.operands = operands;
    }

    @Override
    public Object invoke(Object o) {
      CalcStepDefinition step = (CalcStepDefinition) o;
      // Matches on the in-scope value path only; the in-scope param is not compared.
      return Objects.equals((step==null?null:step.getInScopeValue()), (operands[0]==null?null:operands[0].getInScopeValue()));
    }
  }

  public static class LoopStoreLocationMatchesOperand extends Function1 {
    private final CalcStepDefinitionOperand[] operands;

    LoopStoreLocationMatchesOperand(CalcStepDefinitionOperand[] operands) {
      this.operands = operands;
    }

    @Override
    public Object invoke(Object o) {
      CalcStepDefinition step = (CalcStepDefinition) o;
      // The step must be a loop step and also store the operand's variable name, so an ordinary
      // assignment with that name does not match.
      return CalcStepType.TC_LOOP.equals(step==null?null:step.getStepType()) && Objects.equals((step==null?null:step.getStoreLocation()), (operands[0]==null?null:operands[0].getVariableName()));
    }
  }

}
