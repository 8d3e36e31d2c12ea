/*
 * Static helpers work on a rate-routine calc step operand passed in as `thiz`: they build its
 * display label, find its rate table, work out its value type, and keep its argument sources,
 * return factors and conditional sub-operand pairs up to date. Conditional sub-operands live in
 * the step's ordered operand list, with the primary at order 0 and pairs at orders (1,2), (3,4)
 * and so on. The pairing, adding, removing and left/right matching methods all expect each
 * operand's order to equal its index in that list. `getRateTableDefinition` is the shared table
 * lookup behind the match-op, argument, label, type and validation methods. The nested classes are
 * the callbacks handed to collection helpers, and `FunctionProxy` and `PredicateProxy` let two of
 * them be used in a Java stream.
 */
package gw.rating.flow;

import entity.CalcRoutineDefinition;
import entity.CalcRoutineParameter;
import entity.CalcRoutineParameterSet;
import entity.CalcStepDefinition;
import entity.CalcStepDefinitionArgument;
import entity.CalcStepDefinitionOperand;
import entity.CalcStepDefinitionRateFactor;
import entity.RateTableArgumentSource;
import entity.RateTableArgumentSourceSet;
import entity.RateTableColumn;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import gw.api.locale.DisplayKey;
import gw.api.system.BooleanParameterKey;
import gw.api.system.PCConfigParameters;
import gw.api.util.TypeUtil;
import gw.config.CommonServices;
import gw.entity.ITypeList;
import gw.entity.TypeKey;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.ir.transform.statement.SwitchStatementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreArrayOfComparablesEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreMapEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.function.Function1;
import gw.lang.function.Function2;
import gw.lang.function.IBlock;
import gw.lang.function.IFunction2;
import gw.lang.function.Procedure1;
import gw.lang.function.Procedure2;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IConstructorHandler;
import gw.lang.reflect.IMethodInfo;
import gw.lang.reflect.IParameterInfo;
import gw.lang.reflect.IRelativeTypeInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bundle;
import gw.plugin.gosu.PCExtensionInterfacesEnhancement;
import gw.rating.RatingConstants;
import gw.rating.flow.domain.RateFunctionOperand;
import gw.rating.flow.util.QueryUtils;
import gw.rating.flow.util.RateFlowReflection;
import gw.rating.flow.util.RateflowTypeUtils;
import gw.rating.flow.util.TypeMaps;
import gw.rating.rtm.RateTableDefinitionEnhancement;
import gw.rating.rtm.util.IRatingUIUtilExtensions;
import gw.util.GWBaseIntegerCoreEnhancement;
import gw.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcRoutineParamName;
import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorCategory;
import typekey.CalcStepOperatorType;
import typekey.CalcStepType;
import typekey.RoundingScaleType;

public class CalcStepDefinitionOperandEnhancement {
  private static CalcStepDefinitionOperand ENHANCED$TYPE;

  static { Bootstrap.init(); }

  /**
   * Returns pairs of sub-operands: each odd-ordered operand paired with the operand that follows it.
   */
  public static List<Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand>> getConditionalSubOperands(List<CalcStepDefinitionOperand> orderedOperands) {
    // The list is wrapped in a one-element array so that the pairing block and the catch block
    // below read the same reference.
    List[] operandsRef = new List[]{orderedOperands};
    try {
      // Keeps only odd-order operands, which are the left halves of pairs, and pairs each with the
      // list element at index order+1. For orders 0..4 this keeps 1 and 3 and gives (op1, op2) and
      // (op3, op4); the primary at 0 is even and is dropped. A null list, a left operand with no
      // successor, or an order that differs from its index all throw, and the catch turns any of
      // them into one exception.
      return (List) operandsRef[0].stream().filter(new PredicateProxy(new OddOrderBlock())).map(new FunctionProxy(new PairWithNextOperandBlock(operandsRef))).collect(Collectors.toList());
    } catch (Exception e) {
      // The replacement IllegalArgumentException is built through the type system's constructor
      // lookup, using the (String, Throwable) constructor so the original failure is kept as the
      // cause.
      IRelativeTypeInfo typeInfo = (IRelativeTypeInfo) TypeSystem.get(IllegalArgumentException.class).getTypeInfo();
      IConstructorHandler constructor = typeInfo.getConstructor(TypeSystem.get(IllegalArgumentException.class), new IType[]{TypeSystem.get(String.class), TypeSystem.get(Throwable.class)}).getConstructor();
      // Gathers the public IDs of every operand for the message; a null list gives no IDs and a
      // null operand gives a null entry in its slot.
      String[] publicIDs;
      if (operandsRef[0] == null) {
        publicIDs = new String[0];
      } else {
        publicIDs = new String[operandsRef[0].size()];
        int i = 0;
        for (Object item : operandsRef[0]) {
          CalcStepDefinitionOperand operand = (CalcStepDefinitionOperand) item;
          publicIDs[i++] = operand == null ? null : operand.getPublicID();
        }
      }
      // The message lists the step's operand IDs joined by commas, so the bad step can be found
      // from the log.
      throw (IllegalArgumentException) constructor.newInstance(new Object[]{"Invalid calc step:" + CoreArrayEnhancement.join(publicIDs, ","), e});
    }
  }

  /**
   * Returns true if IType values are comparable.
   *
   * @param leftIType left operand IType value
   * @param rightIType right operand IType value
   * @return true if IType values are comparable
   */
  public static boolean isComparable(IType leftIType, IType rightIType) {
    // A missing right-hand type puts no limit on the left side, so the pair counts as comparable.
    if (rightIType == null) {
      return true;
    } else if (TypeUtil.isNominallyOrStructurallyAssignable(TypeSystem.getByFullName("gw.entity.TypeKey", "_default_"), leftIType) && Objects.equals(rightIType, TypeSystem.get(String.class))) {
      return true;
    } else if (Objects.equals(leftIType, TypeSystem.get(String.class)) && TypeUtil.isNominallyOrStructurallyAssignable(TypeSystem.getByFullName("gw.entity.TypeKey", "_default_"), rightIType)) {
      return true;
    } else {
      // In every other case the two types must be assignable in at least one direction according
      // to TypeMaps.
      return TypeMaps.isAssignable(leftIType, rightIType) || TypeMaps.isAssignable(rightIType, leftIType);
    }
  }

  /**
   * Clear out all operand values and (potentially) settings of the delegate
   */
  public static void clearOperandValues(CalcStepDefinitionOperand thiz) {
    // The operand goes back to a plain constant, and the table and function references are dropped
    // before the delegate clears its own stored values.
    thiz.setOperandType(CalcStepOperandType.TC_CONSTANT);
    thiz.setTableCode(null);
    thiz.setFunctionName(null);
    CalcStepValueDelegateEnhancement.clearValueDelegateValues(thiz);
  }

  /**
   * (Re)populates the argument sources and the type declaration from the rate function's method info
   */
  public static void resetParameterNameAndTypeForRateFunction(CalcStepDefinitionOperand thiz) {
    // Every existing argument source is removed first, so calling this again does not stack a
    // second set of arguments on the old ones.
    CalcStepDefinitionArgument[] excessivePubIDs = thiz.getArgumentSources();
    CoreArrayEnhancement.each(excessivePubIDs, new RemoveArgumentSourcesBlock(thiz));
    String functionName = thiz.getFunctionName();
    // With no function name the method stops once the arguments are removed; the type declaration
    // and constant value stay as they were.
    if (functionName != null) {
      CalcStepDefinition calcStep = thiz.getCalcStep();
      CalcRoutineDefinition routine = calcStep == null ? null : calcStep.getCalcRoutineDefinition();
      // The rate function is looked up by the routine's policy line pattern code together with the
      // function name. Any missing link in the chain passes null instead of failing here.
      IMethodInfo info = RateFlowReflection.getMethodInfoForMethod(routine == null ? null : routine.getPolicyLinePatternCode(), functionName);
      // The constant is cleared because the operand's value now comes from the function.
      thiz.setConstantValue(null);
      IType returnType = info == null ? null : info.getReturnType();
      // The declared type becomes the function's return type name, or null when the method cannot
      // be found.
      CalcStepValueDelegateEnhancement.setTypeDeclaration(thiz, returnType == null ? null : returnType.getName());
      // Adds one argument source per method parameter, in parameter order, each recording the
      // parameter's name and type name.
      CoreArrayEnhancement.each(info == null ? null : info.getParameters(), new AddParameterArgumentBlock(thiz));
    }
  }

  /**
   * Pairs the conditional sub-operands of the step that owns this operand, using that step's
   * ordered operand array.
   */
  public static List<Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand>> getConditionalSubOperands(CalcStepDefinitionOperand thiz) {
    CalcStepDefinition calcStep = thiz == null ? null : thiz.getCalcStep();
    return getConditionalSubOperands(Arrays.asList(calcStep == null ? null : calcStep.getOrderedOperands()));
  }

  /**
   * Adds a new pair of sub-operands to the calc step and returns them.
   */
  public static Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand> addNewSubOperand(CalcStepDefinitionOperand thiz) {
    // Both new operands are created in this operand's bundle, so they are saved or discarded
    // together with the step.
    CalcStepDefinitionOperand leftOperand = new CalcStepDefinitionOperand(thiz == null ? null : thiz.getBundle());
    CalcStepDefinition calcStep = thiz == null ? null : thiz.getCalcStep();
    CalcStepDefinitionOperand[] operands = calcStep == null ? null : calcStep.getOperands();
    // The new left operand's order is the current operand count, which places the pair after all
    // existing operands. With only the primary (count 1) the pair gets orders 1 and 2; the next
    // call sees count 3 and gives 3 and 4.
    leftOperand.setOperandOrder(operands == null ? 0 : CoreArrayEnhancement.getCount(operands));
    leftOperand.setOperandType(CalcStepOperandType.TC_CONSTANT);
    Integer leftOrder = leftOperand.getOperandOrder();
    // The first pair (order 1) has nothing before it to join to, so it gets no operator; every
    // later pair is joined to the previous one with AND.
    leftOperand.setOperatorType(leftOrder != null && leftOrder.intValue() == 1 ? null : CalcStepOperatorType.TC_AND);
    (thiz == null ? null : thiz.getCalcStep()).addToOperands(leftOperand);
    CalcStepDefinitionOperand rightOperand = new CalcStepDefinitionOperand(thiz == null ? null : thiz.getBundle());
    // The right operand takes the next order. Its operator type starts empty; on a right
    // sub-operand that field holds the comparison operator, which `getconditionOperatorType`
    // reads.
    rightOperand.setOperandOrder(leftOperand.getOperandOrder().intValue() + 1);
    rightOperand.setOperatorType((CalcStepOperatorType) null);
    (thiz == null ? null : thiz.getCalcStep()).addToOperands(rightOperand);
    return new Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand>(leftOperand, rightOperand);
  }

  /**
   * Removes a SubOperand pair from an operand step as well as adjusting the ordering.
   */
  public static boolean removeSubOperand(CalcStepDefinitionOperand thiz, Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand> subOperandPair) {
    CalcStepDefinition calcStep = thiz == null ? null : thiz.getCalcStep();
    CalcStepDefinitionOperand[] operands = calcStep == null ? null : calcStep.getOperands();
    // The step's operands are copied into a set so the membership check below does not depend on
    // array order.
    Set operandSet = CoreArrayEnhancement.toSet(operands, new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::calcStepDefinitionOperandType));
    List<CalcStepDefinitionOperand> toRemove = new ArrayList<>();
    toRemove.add(subOperandPair == null ? null : subOperandPair.getFirst());
    toRemove.add(subOperandPair == null ? null : subOperandPair.getSecond());
    // Both members of the pair must belong to this step before anything is removed, so a bad pair
    // throws and leaves the step unchanged. A null pair gives two null entries, which fail the
    // check.
    if (!operandSet.containsAll(toRemove)) {
      throw new IllegalStateException("Attempting to remove operands that are not present");
    }
    thiz.getCalcStep().removeFromOperands(subOperandPair == null ? null : subOperandPair.getFirst());
    thiz.getCalcStep().removeFromOperands(subOperandPair == null ? null : subOperandPair.getSecond());
    CalcStepDefinition remainingStep = thiz.getCalcStep();
    // Renumbers each remaining operand with its index in the ordered array so orders stay 0..n-1
    // with no gaps. Removing pair (1,2) from orders 0..4 turns the old 3 and 4 into 1 and 2, which
    // keeps the odd/even pairing and the index lookups valid.
    CoreArrayEnhancement.eachWithIndex(remainingStep == null ? null : remainingStep.getOrderedOperands(), new SetOperandOrderBlock());
    return true;
  }

  /**
   * Looks the table up by table code and line pattern. If nothing is found, looks among the
   * newly inserted tables, first for one with a matching line pattern and then for one
   * without a (null) line pattern.
   */
  public static RateTableDefinition getRateTableDefinition(CalcStepDefinitionOperand thiz) {
    CalcStepDefinition calcStep = thiz == null ? null : thiz.getCalcStep();
    CalcRoutineDefinition routine = calcStep == null ? null : calcStep.getCalcRoutineDefinition();
    // The first attempt queries by the operand's table code and the owning routine's policy line
    // pattern code.
    RateTableDefinition result = QueryUtils.getRateTableDefinitionForCodeAndLine(thiz == null ? null : thiz.getTableCode(), routine == null ? null : routine.getPolicyLinePatternCode());
    if (result == null) {
      Bundle bundle = thiz == null ? null : thiz.getBundle();
      // When the query finds nothing, the search moves to rate table definitions inserted into the
      // operand's bundle whose code and policy line both match.
      Collection insertedBeans = bundle == null ? null : bundle.getInsertedBeans();
      List tables = CoreIterableEnhancement.whereTypeIs(insertedBeans, new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::keyableBeanType), new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::rateTableDefinitionType), TypeSystem.getByFullName("entity.RateTableDefinition", "_default_"));
      result = (RateTableDefinition) CoreIterableEnhancement.firstWhere(tables, new MatchingRateTableDefinitionByCodeBlock(thiz));
    }
    if (result == null) {
      Bundle bundle = thiz == null ? null : thiz.getBundle();
      Collection insertedBeans = bundle == null ? null : bundle.getInsertedBeans();
      List tables = CoreIterableEnhancement.whereTypeIs(insertedBeans, new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::keyableBeanType), new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::rateTableDefinitionType), TypeSystem.getByFullName("entity.RateTableDefinition", "_default_"));
      // The last fallback is an inserted table with the same code and no policy line at all. If
      // that also fails the result is null.
      result = (RateTableDefinition) CoreIterableEnhancement.firstWhere(tables, new MatchingRateTableDefinitionWithoutPolicyLineBlock(thiz));
    }
    return result;
  }

  /**
   * Retrieve the collection of argument source sets for the rate table
   */
  public static RateTableArgumentSourceSet[] getArgumentSourceSets(CalcStepDefinitionOperand thiz) {
    RateTableDefinition rateTableDefinition = getRateTableDefinition(thiz);
    // Returns null when no rate table can be found for the operand.
    return rateTableDefinition == null ? null : rateTableDefinition.getArgumentSourceSets();
  }

  /**
   * Retrieve the collection of match ops for the rate table, restricted to the operand's
   * argument source set if one is chosen
   */
  public static List<RateTableMatchOp> getSortedMatchOps(CalcStepDefinitionOperand thiz) {
    RateTableDefinition rateTableDef = thiz == null ? null : getRateTableDefinition(thiz);
    RateTableArgumentSourceSet[] sourceSets = rateTableDef == null ? null : rateTableDef.getArgumentSourceSets();
    // A null source-set array counts as "not empty" here, so only an empty array or a missing
    // chosen set code takes the first branch.
    boolean noSourceSets = sourceSets == null ? false : CoreArrayEnhancement.isIsEmpty(sourceSets);
    if (noSourceSets || (thiz == null ? null : thiz.getArgumentSourceSetCode()) == null) {
      // With no source sets or no chosen set, all of the table's match ops are returned in the
      // table's sorted order; the result is null when the table is missing.
      return rateTableDef == null ? null : rateTableDef.getSortedMatchOps();
    } else {
      // Finds the source set whose code equals the operand's chosen code; this calls the table
      // lookup a second time through `getArgumentSourceSets`.
      RateTableArgumentSourceSet sourceSet = (RateTableArgumentSourceSet) CoreArrayEnhancement.firstWhere(getArgumentSourceSets(thiz), new MatchingArgumentSourceSetBlock(thiz));
      RateTableArgumentSource[] sources = sourceSet == null ? null : sourceSet.getRateTableArgumentSources();
      RateTableMatchOp[] matchOps;
      // Each argument source of the chosen set is turned into the match op it feeds. If no set
      // matches, the array is empty and every match op is filtered out below.
      if (sources == null) {
        matchOps = new RateTableMatchOp[0];
      } else {
        matchOps = new RateTableMatchOp[sources.length];
        for (int i = 0; i < sources.length; i++) {
          matchOps[i] = sources[i] == null ? null : sources[i].getParameter();
        }
      }
      RateTableMatchOp[][] sourceSetMatchOps = new RateTableMatchOp[][]{matchOps};
      // Filters the table's sorted match ops down to those used by the chosen set, so the result
      // keeps the table's order instead of the set's. With table ops [A, B, C] and set ops [C, A],
      // the result is [A, C].
      return CoreIterableEnhancement.where(rateTableDef == null ? null : rateTableDef.getSortedMatchOps(), new MatchingRateTableMatchOpBlock(sourceSetMatchOps));
    }
  }

  /**
   * Set the arguments for a rate table lookup operand based match-ops set.
   */
  public static void resetArgumentSources(CalcStepDefinitionOperand thiz) {
    // Every current argument source is dropped before new ones are added, so the result matches
    // the match ops exactly.
    CalcStepDefinitionArgument[] excessivePubIDs = thiz.getArgumentSources();
    CoreArrayEnhancement.each(excessivePubIDs, new RemoveArgumentSourceBlock(thiz));
    // Adds one empty argument per match op, named after the op, in the table's sorted order; any
    // earlier source settings are lost.
    CoreIterableEnhancement.each(getSortedMatchOps(thiz), new AddMatchOpArgumentBlock(thiz));
  }

  /**
   * Intelligently update argument sources for rate table lookup operand based on match-ops set.
   *
   * No removals are done if no modificiations are required.
   *
   */
  public static void updateArgumentSources(CalcStepDefinitionOperand thiz) {
    // Starts from the names of the current match ops; each name found on an existing argument is
    // struck off, and whatever names remain are added as new arguments.
    List knownOperands = CoreIterableEnhancement.map(getSortedMatchOps(thiz), new MatchOpNameBlock());
    CalcStepDefinitionArgument[] arguments = thiz == null ? null : thiz.getArgumentSources();
    if (arguments != null) {
      for (CalcStepDefinitionArgument arg : arguments) {
        String parameter = arg == null ? null : arg.getParameter();
        // An argument whose name is still listed is kept with all its settings. Its name is
        // removed from the list, so a second argument with the same name is removed as excess.
        if (knownOperands.contains(parameter)) {
          knownOperands.remove(parameter);
        } else {
          // Arguments for match ops that no longer exist are removed. For ops [A, B, C] and
          // arguments [A, D], A is kept, D is removed, and B and C are added.
          thiz.removeFromArgumentSources(arg);
        }
      }
    }
    CoreIterableEnhancement.each(knownOperands, new AddNamedArgumentBlock(thiz));
  }

  /**
   * Clears out all rate factors from this operand
   */
  public static void resetFactors(CalcStepDefinitionOperand thiz) {
    CalcStepDefinitionRateFactor[] excessivePubIDs = thiz.getReturnFactorColumns();
    // Removes every return factor column, leaving the operand with none; `setRateFactorColName`
    // depends on this before it adds new ones.
    CoreArrayEnhancement.each(excessivePubIDs, new RemoveFactorBlock(thiz));
  }

  /**
   * Builds a readable expression from the conditional sub-operand pairs.
   */
  public static String getConditionalExpression(CalcStepDefinitionOperand thiz) {
    // A one-element array holds the builder so the appending block writes into the same instance.
    StringBuilder[] str = new StringBuilder[]{new StringBuilder()};
    List subOperands = thiz == null ? null : getConditionalSubOperands(thiz);
    // Appends each (left, right) pair in turn. The result is an empty string when there are no
    // pairs.
    CoreIterableEnhancement.each(subOperands, new AppendConditionalPartBlock(thiz, str));
    return str[0].toString();
  }

  /**
   * Checks whether the operand is a typekey used with an inclusion operator, i.e. a multi-valued typelist.
   *
   * @return true if the operand is a multi-valued typelist, false otherwise
   */
  public static boolean isIsMultiValuedTypeList(CalcStepDefinitionOperand thiz) {
    // Only a typekey operand can be multi-valued; any other type of operand is not checked
    // further.
    boolean isTypeKey = thiz == null ? false : CalcStepValueDelegateEnhancement.isIsTypeKey(thiz);
    if (isTypeKey) {
      CalcStepOperatorType operatorType = thiz.getOperatorType();
      TypeKey[] categories = operatorType == null ? null : operatorType.getCategories();
      // A typekey operand counts as multi-valued when its operator belongs to the inclusion
      // category.
      return categories != null && CoreArrayEnhancement.contains(categories, CalcStepOperatorCategory.TC_INCLUSION);
    }
    return false;
  }

  /**
   * Returns a display name of operand in leftexpr rightexpr syntax or other syntax.
   *
   * @return operand string as a display name
   */
  public static String getOperandName(CalcStepDefinitionOperand thiz) {
    // A blank step shows as an empty label.
    if (CalcStepDefinitionEnhancement.isABlankStep(thiz == null ? null : thiz.getCalcStep(), thiz)) {
      return "";
    }
    CalcStepDefinition calcStep = thiz == null ? null : thiz.getCalcStep();
    CalcStepType stepType = calcStep == null ? null : calcStep.getStepType();
    // Else and EndIf steps have no operand to show, so null is returned here rather than an empty
    // string.
    if (Objects.equals(stepType, CalcStepType.TC_ELSE) || Objects.equals(stepType, CalcStepType.TC_ENDIF)) {
      return null;
    }
    CalcStepOperandType operandType = thiz == null ? null : thiz.getOperandType();
    if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_COLLECTION)) {
      // A collection operand shows the display names of its typekey arguments, sorted and joined
      // with the localized separator inside the collection label.
      String[] displayNames = (String[]) CoreArrayEnhancement.map(thiz.getArgumentSources(), new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::calcStepDefinitionArgumentType), ClassLazyTypeResolver.String, new ArgumentTypeKeyDisplayNameBlock(thiz));
      String[] sortedNames = (String[]) CoreArrayOfComparablesEnhancement.sort(displayNames);
      String separator = DisplayKey.get("Web.Rating.Flow.CalcRoutine.CollectionSeparator");
      return DisplayKey.get("Web.Rating.Flow.CalcRoutine.Collection", CoreArrayEnhancement.join(sortedNames, separator));
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_CONSTANT)) {
      // A constant shows the value display name from the delegate.
      return CalcStepValueDelegateEnhancement.getStepValueDisplayName(thiz);
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_INSCOPE)
        || SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_LOCALVAR)
        || SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_LOOPVAR)) {
      // In-scope, local and loop variables also use the delegate's value display name.
      return CalcStepValueDelegateEnhancement.getStepValueDisplayName(thiz);
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_RATEFUNC)) {
      CalcStepDefinition step = thiz.getCalcStep();
      CalcRoutineDefinition routine = step == null ? null : step.getCalcRoutineDefinition();
      // The rate function label uses only the text before the first "("; for "calcPremium(Amount)"
      // that is "calcPremium".
      IMethodInfo m = RateFlowReflection.getMethodInfoForMethod(routine == null ? null : routine.getPolicyLinePatternCode(), thiz.getFunctionName());
      if (m == null) {
        // When the function cannot be found in the routine's policy line, a missing-function label
        // names it instead of listing its arguments.
        return DisplayKey.get("Web.Rating.Flow.CalcRoutine.MissingRateFunctionLabel", (String) CoreArrayEnhancement.first(thiz.getFunctionName().split("\\("), ClassLazyTypeResolver.String));
      } else {
        // Arguments are put into the function's parameter order before their display names are
        // joined with ", ".
        CalcStepDefinitionArgument[] orderedArguments = RateFunctionOperand.orderArguments(thiz.getArgumentSources(), m);
        String functionLabel = (String) CoreArrayEnhancement.first(thiz.getFunctionName().split("\\("), ClassLazyTypeResolver.String);
        String[] argumentNames = (String[]) CoreArrayEnhancement.map(orderedArguments, new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::calcStepDefinitionArgumentType), ClassLazyTypeResolver.String, new ArgumentStepValueDisplayNameBlock(thiz));
        return DisplayKey.get("Web.Rating.Flow.CalcRoutine.RateFunctionLabel", functionLabel, CoreArrayEnhancement.join(argumentNames, ", "));
      }
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_CONDITIONAL)) {
      // A conditional operand shows the expression built from its sub-operand pairs.
      return DisplayKey.get("Web.Rating.Flow.CalcRoutine.ConditionalExpressionLabel", getConditionalExpression(thiz));
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_RATETABLE)) {
      // A table lookup with no table code yet shows the unspecified-table label.
      if (thiz.getTableCode() == null) {
        return DisplayKey.get("Web.Rating.Flow.UnspecifiedTable");
      }
      RateTableDefinition rateTableDef = getRateTableDefinition(thiz);
      if (rateTableDef == null) {
        // A table code that resolves to no table shows the same missing-table message used in
        // validation.
        return DisplayKey.get("Validation.Rating.RateRoutineDefinition.MissingTable", thiz.getTableCode());
      }
      StringBuilder factorNameLabel = new StringBuilder();
      RateTableColumn[] factors = rateTableDef.getFactors();
      // A factor part is added only when the table has more than one factor column; a
      // single-factor table needs no factor name.
      if ((factors == null ? 0 : CoreArrayEnhancement.getCount(factors)) > 1) {
        String[] factorColName = new String[]{getRateFactorColName(thiz)};
        if (factorColName[0] != null) {
          // The all-factors code gets its own label; any other name shows the label of the factor
          // column with that name.
          if (Objects.equals(factorColName[0], RatingConstants.getAllFactorsCode())) {
            factorNameLabel.append(DisplayKey.get("Web.Rating.Flow.RateTableFactorLabel", DisplayKey.get("Web.Rating.Flow.CalcRoutine.RateTableReturnAllFactorsLabel")));
          } else {
            RateTableColumn factorColumn = (RateTableColumn) CoreArrayEnhancement.singleWhere(rateTableDef.getFactors(), new MatchingColumnNameBlock(thiz, factorColName));
            factorNameLabel.append(DisplayKey.get("Web.Rating.Flow.RateTableFactorLabel", factorColumn == null ? null : factorColumn.getColumnLabel()));
          }
        }
      }
      StringBuilder argSrcSetLabel = new StringBuilder();
      RateTableArgumentSourceSet[] sourceSets = rateTableDef.getArgumentSourceSets();
      // The source set name is shown only when the table has more than one set and the operand has
      // picked one.
      if ((sourceSets == null ? 0 : CoreArrayEnhancement.getCount(sourceSets)) > 1) {
        if (thiz.getArgumentSourceSetCode() != null) {
          RateTableArgumentSourceSet argumentSourceSet = RateTableDefinitionEnhancement.getArgumentSourceSet(rateTableDef, thiz.getArgumentSourceSetCode());
          argSrcSetLabel.append(DisplayKey.get("Web.Rating.Flow.RateTableArgSrcSetLabel", argumentSourceSet == null ? null : argumentSourceSet.getName()));
        }
      }
      String tableArgsLabel = "";
      String argsLabel = getOverriddenTableArgsLabel(thiz);
      // A space goes between the set label and the argument label only when both are present.
      if ((argSrcSetLabel.length() > 0) && ((argsLabel == null ? 0 : argsLabel.length()) > 0)) {
        argSrcSetLabel.append(" ");
      }
      // The arguments label is used only when at least one part has text; otherwise the table
      // label gets an empty string for it.
      if ((argSrcSetLabel.length() > 0) || ((argsLabel == null ? 0 : argsLabel.length()) > 0)) {
        tableArgsLabel = DisplayKey.get("Web.Rating.Flow.RateTableArgumentsLabel", argSrcSetLabel.toString(), argsLabel);
      }
      return DisplayKey.get("Web.Rating.Flow.RateTableLabel", rateTableDef.getTableName(), tableArgsLabel, factorNameLabel.toString());
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_ROUNDING)) {
      RoundingScaleType scaleType = thiz.getRoundingScaleType();
      // A rounding operand shows the display name of its scale type.
      return DisplayKey.get("Web.Rating.Flow.RoundingScaleLabel", scaleType == null ? null : scaleType.getDisplayName());
    }
    // Any operand type not handled above, including a null type, shows an empty label.
    return "";
  }

  /**
   * For a STORE step, sets the variable name of the primary operand and makes it a local variable
   */
  public static void setOperandName(CalcStepDefinitionOperand thiz, String name) {
    // Only a STORE operand may set the name. The name and the local-variable type are written on
    // the step's primary operand, which need not be this operand.
    if (Objects.equals(thiz == null ? null : thiz.getOperatorType(), CalcStepOperatorType.TC_STORE)) {
      CalcStepDefinition calcStep = thiz.getCalcStep();
      CalcStepDefinitionOperand op = calcStep == null ? null : calcStep.getPrimaryOperand();
      op.setVariableName(name);
      op.setOperandType(CalcStepOperandType.TC_LOCALVAR);
    } else {
      // Any other operator rejects the call with a RuntimeException.
      throw new RuntimeException("Cannot set OperandName directly unless you are doing STORE");
    }
  }

  public static boolean isHasOperand(CalcStepDefinitionOperand thiz) {
    // An operand counts as present once its operand type is set.
    return (thiz == null ? null : thiz.getOperandType()) != null;
  }

  /**
   * Return a collection of valid global variables
   */
  public static CalcRoutineParamName[] getInScopeEntityNames(CalcStepDefinitionOperand thiz) {
    CalcStepDefinition calcStep = thiz == null ? null : thiz.getCalcStep();
    CalcRoutineDefinition routine = calcStep == null ? null : calcStep.getCalcRoutineDefinition();
    CalcRoutineParameterSet parameterSet = routine == null ? null : routine.getParameterSet();
    CalcRoutineParameter[] parameters = parameterSet == null ? null : parameterSet.getParameters();
    // A missing step, routine, parameter set or parameter array yields an empty array instead of
    // null.
    if (parameters == null) {
      return new CalcRoutineParamName[0];
    }
    CalcRoutineParamName[] names = new CalcRoutineParamName[parameters.length];
    for (int i = 0; i < parameters.length; i++) {
      // Each routine parameter contributes its code in array order; a null parameter leaves a null
      // slot.
      names[i] = parameters[i] == null ? null : parameters[i].getCode();
    }
    return names;
  }

  /**
   * Checks whether this is the first operand by operand order.
   *
   * @return true if the operand order is first one, false otherwise
   */
  public static boolean isPrimaryOperand(CalcStepDefinitionOperand thiz) {
    Integer order = thiz == null ? null : thiz.getOperandOrder();
    // Order 0 is the primary operand; a null order is never primary.
    return order != null && order.intValue() == 0;
  }

  /**
   * Returns a list of CalcStepDefinitionArgument sorted by original rate table order.
   *
   * @return list of CalcStepDefinitionArgument
   */
  public static List<CalcStepDefinitionArgument> getSortedArgumentSources(CalcStepDefinitionOperand thiz) {
    // Sorts by the sort order of the first sorted column of each argument's rate table match op.
    // Arguments with no match op get -1, so they sort ahead of all table columns.
    CalcStepDefinitionArgument[] sorted = (CalcStepDefinitionArgument[]) CoreArrayEnhancement.sortBy(thiz.getArgumentSources(), new ArgumentSortOrderBlock(thiz), (Comparator) null);
    return CoreArrayEnhancement.toList(sorted);
  }

  /**
   * Returns true if the left-hand operand of the conditional statement is comparable to a constant
   */
  public static boolean isComparableToConstantInsideConditional(CalcStepDefinitionOperand thiz) {
    // A constant left side can be compared to another constant unless it is a date.
    if (Objects.equals(thiz == null ? null : thiz.getOperandType(), CalcStepOperandType.TC_CONSTANT)) {
      boolean isDate = CalcStepValueDelegateEnhancement.isIsDate(thiz);
      if (isDate) {
        return false;
      } else {
        return true;
      }
    } else {
      // For other left sides the target type is ignored (null), and only the left operand's own
      // type decides, through ComparableToConstantBlock.
      return isComparableInsideConditional(thiz, (IType) null, new ComparableToConstantBlock(thiz));
    }
  }

  /**
   * Returns true if the target type is comparable to the IType of the left side operand of the
   * conditional statement (if present). If the IType of left side operand is not present,
   * it returns true. Useful to check if operand of right side is comparable to left side operand or not.
   *
   * @param targetType target type
   * @return true if the target type is comparable to left operand type
   */
  public static boolean isComparableInsideConditional(CalcStepDefinitionOperand thiz, IType targetType) {
    // Checks the target type against the left operand's type with `isComparable`, the target being
    // passed as its first argument.
    return isComparableInsideConditional(thiz, targetType, new IsComparableBlock(thiz));
  }

  static boolean isComparableInsideConditional(CalcStepDefinitionOperand thiz, IType targetType, IFunction2<Boolean, IType, IType> checkCondition) {
    IType leftOperandIType = null;
    CalcStepOperandType operandType = thiz == null ? null : thiz.getOperandType();
    // Only these operand types have a value type that can be worked out; each of them computes the
    // left type and passes it with the target to the check.
    if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_RATEFUNC)
        || SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_LOCALVAR)
        || SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_INSCOPE)
        || SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_CONSTANT)
        || SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_RATETABLE)
        || SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_LOOPVAR)) {
      leftOperandIType = getOperandIType(thiz);
      return checkCondition.invoke(targetType, leftOperandIType);
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_CONDITIONAL)) {
      // A conditional cannot be the left side of a comparison, so this case throws.
      throw new IllegalStateException("CalcStepDefinitionOperandEnhancement.isComparableInsideConditional() called for a left operand type of Conditional. This should not happen, as we disallow sub-operands of a conditional operand that are themselves conditional operands.");
    }
    else {
      // Any other type, such as collection, rounding or a null type, is not supported here and
      // throws with the type's string form in the message.
      throw new IllegalStateException("CalcStepDefinitionOperandEnhancement.isComparable() called with un-supported left " + " operand type of " + CommonServices.getCoercionManager().makeStringFrom(operandType));
    }
  }

  /**
   * Returns true if the operand is a sub operand of a conditional
   */
  public static boolean isisSubOperand(CalcStepDefinitionOperand thiz) {
    CalcStepDefinition calcStep = thiz == null ? null : thiz.getCalcStep();
    CalcStepDefinitionOperand primaryOperand = calcStep == null ? null : calcStep.getPrimaryOperand();
    CalcStepOperandType primaryType = primaryOperand == null ? null : primaryOperand.getOperandType();
    // An operand is a sub-operand when the step's primary is a conditional and its own order is
    // above 0.
    return Objects.equals(primaryType, CalcStepOperandType.TC_CONDITIONAL) && thiz.getOperandOrder() != null && thiz.getOperandOrder().intValue() > 0;
  }

  /**
   * Returns the operator type of the conditional operand if it exists.
   * If the current operand is operand n then we check operand n+1 for the operator type
   * If we are an operand +1 then we grab the matching operand n
   */
  public static CalcStepOperatorType getconditionOperatorType(CalcStepDefinitionOperand thiz) {
    // Operands outside a conditional have no condition operator.
    if (!isisSubOperand(thiz)) {
      return null;
    }
    if (isisRightSubOperand(thiz)) {
      // The comparison operator of a pair is stored on the right operand. A left operand at order
      // 3 therefore reads the operator of operand 4.
      return thiz.getOperatorType();
    } else {
      CalcStepDefinitionOperand matchingRightSubOperand = getMatchingRightSubOperand(thiz);
      return matchingRightSubOperand == null ? null : matchingRightSubOperand.getOperatorType();
    }
  }

  /**
   * Returns true if the calling operand is a sub-operand of a conditional, and if it exists as the right sub-operand of the pair
   */
  public static boolean isisRightSubOperand(CalcStepDefinitionOperand thiz) {
    // Right sub-operands sit at even orders (2, 4, ...); the primary at 0 is already excluded by
    // the sub-operand check.
    return (isisSubOperand(thiz)) && (thiz.getOperandOrder() != null && GWBaseIntegerCoreEnhancement.isEven(thiz.getOperandOrder()));
  }

  /**
   * Returns true if the calling operand is a sub-operand of a conditional, and if it exists as the left sub-operand of the pair
   */
  public static boolean isisLeftSubOperand(CalcStepDefinitionOperand thiz) {
    // Left sub-operands sit at odd orders (1, 3, ...).
    return (isisSubOperand(thiz)) && (thiz.getOperandOrder() != null && GWBaseIntegerCoreEnhancement.isOdd(thiz.getOperandOrder()));
  }

  /**
   * Returns the left operand as a sub-operand in a conditional pair if the current operand is the right one.
   * Returns null if this operand is not a right sub-operand
   */
  public static CalcStepDefinitionOperand getMatchingLeftSubOperand(CalcStepDefinitionOperand thiz) {
    if (isisRightSubOperand(thiz)) {
      CalcStepDefinition calcStep = thiz.getCalcStep();
      CalcStepDefinitionOperand[] orderedOperands = calcStep == null ? null : calcStep.getOrderedOperands();
      // The partner is read at index order-1, which relies on operand orders matching array
      // indexes.
      return orderedOperands == null ? null : orderedOperands[thiz.getOperandOrder().intValue() - 1];
    }
    return null;
  }

  /**
   * Returns the right operand as a sub-operand in a conditional pair if the current operand is the left one.
   * Returns null if this operand is not a left sub-operand
   */
  public static CalcStepDefinitionOperand getMatchingRightSubOperand(CalcStepDefinitionOperand thiz) {
    if (!isisLeftSubOperand(thiz)) {
      return null;
    }
    CalcStepDefinition calcStep = thiz == null ? null : thiz.getCalcStep();
    CalcStepDefinitionOperand[] orderedOperands = calcStep == null ? null : calcStep.getOrderedOperands();
    // The partner is read at index order+1, with the same reliance on orders matching indexes.
    return orderedOperands == null ? null : orderedOperands[thiz.getOperandOrder().intValue() + 1];
  }

  /**
   * Retrieve the rate factor column name of the calc step operand. If no return factors then
   * the return value is null. If there's only one return factor then we return the column
   * name associated with that factor.  If multiple return factors are found, then we
   * return the all-factors code.
   */
  public static String getRateFactorColName(CalcStepDefinitionOperand thiz) {
    CalcStepDefinitionRateFactor[] factors = thiz == null ? null : thiz.getReturnFactorColumns();
    // An empty factor array gives null.
    if (factors != null && CoreArrayEnhancement.isIsEmpty(factors)) {
      return null;
    } else if ((factors == null ? 0 : CoreArrayEnhancement.getCount(factors)) > 1) {
      return RatingConstants.getAllFactorsCode();
    } else {
      // With exactly one factor its column name is returned.
      CalcStepDefinitionRateFactor factor = (CalcStepDefinitionRateFactor) CoreArrayEnhancement.single(factors);
      return factor == null ? null : factor.getColumnName();
    }
  }

  /**
   * Set the rate factor column name of the calc step operand. If we are setting the column name
   * to the AllFactorsCode constant, then we create a rate factor for each factor column of the rate
   * table; otherwise a single rate factor with the given column name.
   */
  public static void setRateFactorColName(CalcStepDefinitionOperand thiz, String factorColName) {
    // The table is looked up before the factors are cleared, so the old factors do not affect the
    // lookup.
    RateTableDefinition rateTableDef = thiz == null ? null : getRateTableDefinition(thiz);
    resetFactors(thiz);
    // The all-factors code adds one return factor per factor column of the table; no factor is
    // added if the table is missing.
    if (Objects.equals(factorColName, RatingConstants.getAllFactorsCode())) {
      CoreArrayEnhancement.each(rateTableDef == null ? null : rateTableDef.getFactors(), new AddFactorFromColumnBlock(thiz));
    } else {
      // Any other value, null included, becomes one return factor with that column name.
      CalcStepDefinitionRateFactor calcStepDefinitionRateFactor = new CalcStepDefinitionRateFactor();
      calcStepDefinitionRateFactor.setColumnName(factorColName);
      thiz.addToReturnFactorColumns(calcStepDefinitionRateFactor);
    }
  }

  /**
   * Method to check whether the step is multi-factor rate-table lookup operand
   *
   * @return true if this step is multi-factor rate-table lookup operand, false otherwise.
   */
  public static boolean isIsMultiFactorRateTableLookup(CalcStepDefinitionOperand thiz) {
    // Only rate table operands can be multi-factor lookups, and they need more than one return
    // factor.
    if (Objects.equals(thiz == null ? null : thiz.getOperandType(), CalcStepOperandType.TC_RATETABLE)) {
      CalcStepDefinitionRateFactor[] factors = thiz.getReturnFactorColumns();
      return (factors == null ? 0 : CoreArrayEnhancement.getCount(factors)) > 1;
    }
    return false;
  }

  /**
   * Check for a multi-factor variable: has a variable name assigned
   * and it's assigned to a multi-factor table lookup. You can
   * tell it's a multi-factor table lookup by looking at the
   * return factor columns. If it has > 1 or has the constant
   * code for all factors, then it is multi-factor. Otherwise,
   * we will treat it like a single-factor rate table lookup.
   */
  public static boolean isIsMultiFactorVariable(CalcStepDefinitionOperand thiz) {
    String variableFieldName = thiz == null ? null : thiz.getVariableFieldName();
    // A variable counts as multi-factor only when its field name has content and either equals the
    // all-factors code or sits beside more than one return factor.
    if (variableFieldName != null && CoreStringEnhancement.isHasContent(variableFieldName)) {
      CalcStepDefinitionRateFactor[] factors = thiz.getReturnFactorColumns();
      if (Objects.equals(thiz.getVariableFieldName(), RatingConstants.getAllFactorsCode()) || (factors == null ? 0 : CoreArrayEnhancement.getCount(factors)) > 1) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Method to retrieve the type of an operand step from a rate routine, this can come from one of the following:
   *   - a constant value type declaration
   *   - local variable: the factor type of the rate table stored into it, or its type declaration
   *   - a variable in scope: its type declaration
   *   - the return type of a method in a rating library
   *   - the return type of a rate table lookup
   *   - the in-scope value type of a loop variable
   *
   * @return an IType that represents that type; null if we don't know the type.
   */
  public static IType getOperandIType(CalcStepDefinitionOperand thiz) {
    CalcStepOperandType operandType = thiz == null ? null : thiz.getOperandType();
    // An in-scope operand resolves to the multi-factor variable type or to its declared type name.
    if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_INSCOPE)) {
      if (isIsMultiFactorVariable(thiz)) {
        return TypeSystem.getByFullName("gw.api.rating.MultiFactorVariable", "_default_");
      }
      else {
        return relativeType(CalcStepValueDelegateEnhancement.getTypeDeclaration(thiz));
      }
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_CONSTANT)) {
      // A date constant is reported as Date before any declared type is considered. A constant
      // with neither falls through to null.
      if (CalcStepValueDelegateEnhancement.isIsDate(thiz)) {
        return TypeSystem.get(Date.class);
      }
      else if (CalcStepValueDelegateEnhancement.getTypeDeclaration(thiz) != null) {
        return relativeType(CalcStepValueDelegateEnhancement.getTypeDeclaration(thiz));
      }
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_LOCALVAR)) {
      String variableFieldName = thiz.getVariableFieldName();
      // A local variable with a field name is a factor taken from a stored table lookup; the
      // all-factors code stands for the whole multi-factor variable.
      if (variableFieldName != null && CoreStringEnhancement.isHasContent(variableFieldName)) {
        if (Objects.equals(thiz.getVariableFieldName(), RatingConstants.getAllFactorsCode())) {
          return TypeSystem.getByFullName("gw.api.rating.MultiFactorVariable", "_default_");
        }
        CalcStepDefinition stepDefinition = CalcStepValueDelegateEnhancement.getStepDefinition(thiz);
        CalcRoutineDefinition routine = stepDefinition == null ? null : stepDefinition.getCalcRoutineDefinition();
        // Finds the routine's steps whose store location equals this operand's variable name. The
        // first such step's primary operand gives the table whose named factor column supplies the
        // type.
        List storeSteps = CalcRoutineDefinitionEnhancement.FilteredOrderedSteps(routine, new MatchingStoreStepBlock(thiz));
        CalcStepDefinition multiFactorStoreStep = (CalcStepDefinition) CoreIterableEnhancement.first(storeSteps, new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::calcStepDefinitionType));
        CalcStepDefinitionOperand storeOperand = multiFactorStoreStep == null ? null : multiFactorStoreStep.getPrimaryOperand();
        RateTableDefinition rateTable = storeOperand == null ? null : getRateTableDefinition(storeOperand);
        return RateTableDefinitionEnhancement.getFactorIType(rateTable, thiz.getVariableFieldName());
      }
      else if (CalcStepValueDelegateEnhancement.getTypeDeclaration(thiz) != null) {
        return relativeType(CalcStepValueDelegateEnhancement.getTypeDeclaration(thiz));
      }
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_LOOPVAR)) {
      // A loop variable's type is parsed from its in-scope value type string.
      return RateflowTypeUtils.parseType(thiz.getInScopeValueType());
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_RATEFUNC)) {
      CalcStepDefinition calcStep = thiz.getCalcStep();
      CalcRoutineDefinition routine = calcStep == null ? null : calcStep.getCalcRoutineDefinition();
      IMethodInfo methodInfo = RateFlowReflection.getMethodInfoForMethod(routine == null ? null : routine.getPolicyLinePatternCode(), thiz.getFunctionName());
      // A rate function yields its return type, or null when the method cannot be found.
      return methodInfo == null ? null : methodInfo.getReturnType();
    }
    else if (SwitchStatementTransformer.areEqual(operandType, CalcStepOperandType.TC_RATETABLE)) {
      // A table lookup with no table code cannot be typed, so it throws instead of returning null.
      if (thiz.getTableCode() == null) {
        throw new IllegalStateException("CalcStepDefinitionOperandEnhancement.IOperandType() called for an operand type of Table Lookup with null table code. This should not happen.");
      }
      CalcStepDefinitionRateFactor[] factors = thiz.getReturnFactorColumns();
      int factorCount = factors == null ? 0 : CoreArrayEnhancement.getCount(factors);
      // More than one factor makes the lookup a multi-factor variable; one factor takes that
      // column's type.
      if (factorCount > 1) {
        return TypeSystem.getByFullName("gw.api.rating.MultiFactorVariable", "_default_");
      }
      else if (factorCount == 1) {
        RateTableDefinition rateTableDef = getRateTableDefinition(thiz);
        CalcStepDefinitionRateFactor factor = (CalcStepDefinitionRateFactor) CoreArrayEnhancement.single(thiz.getReturnFactorColumns());
        return RateTableDefinitionEnhancement.getFactorIType(rateTableDef, factor == null ? null : factor.getColumnName());
      }
      else {
        // With no return factor chosen, the type comes from the table's single factor column.
        RateTableDefinition rateTableDef = getRateTableDefinition(thiz);
        RateTableColumn column = (RateTableColumn) CoreArrayEnhancement.single(rateTableDef == null ? null : rateTableDef.getFactors());
        return RateTableDefinitionEnhancement.getFactorIType(rateTableDef, column == null ? null : column.getColumnName());
      }
    }
    return null;
  }

  /**
   * Overriden table arguments string if there are any overriden table arguments or empty string otherwise.
   *
   * @return overriden table arguments string if there are any overriden table arguments or
   * empty string otherwise.
   */
  static String getOverriddenTableArgsLabel(CalcStepDefinitionOperand thiz) {
    if (!Objects.equals(thiz == null ? null : thiz.getOperandType(), CalcStepOperandType.TC_RATETABLE)) {
      // Only rate table operands have table arguments, so any other type throws.
      throw new IllegalStateException("Attempting to get overridden table args string for a non-rate table operand.");
    }
    // With no table code there is nothing to list, so the label is empty.
    if (thiz.getTableCode() == null) {
      return "";
    }
    // The configuration parameter picks the short "..." form; when it is false or unset the full
    // list of overridden arguments is used.
    BooleanParameterKey key = PCConfigParameters.OverriddenTableArgsLabelSimple;
    Boolean simpleLabel = key == null ? null : (Boolean) key.getValue();
    if (simpleLabel != null && simpleLabel.booleanValue()) {
      return getOverriddenTableArgsLabelSimple(thiz);
    } else {
      return getOverriddenTableArgsLabelComplex(thiz);
    }
  }

  static String getOverriddenTableArgsLabelSimple(CalcStepDefinitionOperand thiz) {
    // The simple form only signals whether any argument source is overridden: "..." if so, else an
    // empty string.
    Boolean hasOverride = CoreArrayEnhancement.hasMatch(thiz.getArgumentSources(), new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::calcStepDefinitionArgumentType), new OverriddenArgumentBlock(thiz));
    return (hasOverride != null && hasOverride.booleanValue()) ? "..." : "";
  }

  /**
   * @return the overridden table arguments of this operand joined with commas, followed by "..."
   * when the rate table has more parameters than that
   */
  static String getOverriddenTableArgsLabelComplex(CalcStepDefinitionOperand thiz) {
    StringBuilder argStringBuilder = new StringBuilder();
    List<String> argValues = new ArrayList<>();
    List sortedArgSources = thiz == null ? null : getSortedArgumentSources(thiz);
    // Keeps the overridden arguments in table column order and maps each to its source text.
    List overriddenArgSrcs = CoreIterableEnhancement.map(CoreIterableEnhancement.where(sortedArgSources, new ArgumentOverrideBlock()), new OverriddenArgumentSourceBlock());
    if ((overriddenArgSrcs == null ? 0 : CoreIterableEnhancement.getCount(overriddenArgSrcs, ClassLazyTypeResolver.String)) > 0) {
      argValues.addAll(CoreIterableEnhancement.toList(overriddenArgSrcs, ClassLazyTypeResolver.String));
      RateTableDefinition rateTableDef = thiz == null ? null : getRateTableDefinition(thiz);
      RateTableColumn[] sortedParameters = rateTableDef == null ? null : RateTableDefinitionEnhancement.getSortedParameters(rateTableDef);
      int parameterCount = sortedParameters == null ? 0 : CoreArrayEnhancement.getCount(sortedParameters);
      // "..." is appended when the table has more parameters than overridden values shown. A table
      // with three parameters and one overridden argument "Territory" gives "Territory, ...".
      if (parameterCount > CoreIterableEnhancement.getCount(argValues, ClassLazyTypeResolver.String)) {
        argValues.add("...");
      }
      argStringBuilder.append(CoreIterableEnhancement.join(argValues, ", "));
    }
    return argStringBuilder.toString();
  }

  /**
   * Determines if a table code is specified in the operand of a rating routine but the table code
   * has no corresponding rate table
   */
  public static String missingRateTable(CalcStepDefinitionOperand thiz) {
    // Reports a missing table only for a rate table operand with a non-blank code that the lookup
    // cannot resolve; every other case gives an empty string.
    if (Objects.equals(thiz == null ? null : thiz.getOperandType(), CalcStepOperandType.TC_RATETABLE)
        && (thiz.getTableCode() != null && CoreStringEnhancement.isNotBlank(thiz.getTableCode()))
        && (getRateTableDefinition(thiz) == null)) {
      return DisplayKey.get("Validation.Rating.RateRoutineDefinition.MissingTable", thiz.getTableCode());
    }
    return "";
  }

  public static boolean isHasRateTableReference(CalcStepDefinitionOperand thiz) {
    // True for a rate table operand with a non-blank table code, whether or not that table exists.
    return Objects.equals(thiz == null ? null : thiz.getOperandType(), CalcStepOperandType.TC_RATETABLE)
        && (thiz.getTableCode() != null && CoreStringEnhancement.isNotBlank(thiz.getTableCode()));
  }

  public static boolean isHasRateTableArgumentSourceSetReference(CalcStepDefinitionOperand thiz) {
    // Also requires a non-blank argument source set code on top of the table reference.
    return (isHasRateTableReference(thiz))
        && (thiz.getArgumentSourceSetCode() != null && CoreStringEnhancement.isNotBlank(thiz.getArgumentSourceSetCode()));
  }

  /**
   * Determines if the argument set parameters match those in the rate table lookup and vice-versa
   */
  public static String[] mismatchingRateTableMatchops(CalcStepDefinitionOperand thiz) {
    if (isHasRateTableArgumentSourceSetReference(thiz)) {
      RateTableDefinition rateTableDef = getRateTableDefinition(thiz);
      RateTableArgumentSourceSet[] sourceSets = rateTableDef == null ? null : rateTableDef.getArgumentSourceSets();
      // Finds the single source set with the operand's code; the set's argument sources give the
      // parameter names it expects.
      RateTableArgumentSourceSet argumentSourceSet = (RateTableArgumentSourceSet) CoreArrayEnhancement.singleWhere(sourceSets, new MatchingArgumentSourceSetCodeBlock(thiz));
      RateTableArgumentSource[] sources = argumentSourceSet == null ? null : argumentSourceSet.getRateTableArgumentSources();
      RateTableMatchOp[] argSourceSetOps;
      if (sources == null) {
        argSourceSetOps = new RateTableMatchOp[0];
      } else {
        argSourceSetOps = new RateTableMatchOp[sources.length];
        for (int i = 0; i < sources.length; i++) {
          argSourceSetOps[i] = sources[i] == null ? null : sources[i].getParameter();
        }
      }
      String[] argSourceSetOpNameArray = new String[argSourceSetOps.length];
      for (int i = 0; i < argSourceSetOps.length; i++) {
        argSourceSetOpNameArray[i] = argSourceSetOps[i] == null ? null : argSourceSetOps[i].getName();
      }
      Set argSourceSetOpNames = CoreArrayEnhancement.toSet(argSourceSetOpNameArray, ClassLazyTypeResolver.String);
      CalcStepDefinitionArgument[] arguments = thiz.getArgumentSources();
      String[] lookupOpNameArray;
      if (arguments == null) {
        lookupOpNameArray = new String[0];
      } else {
        lookupOpNameArray = new String[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
          lookupOpNameArray[i] = arguments[i] == null ? null : arguments[i].getParameter();
        }
      }
      Set lookupOpNames = CoreArrayEnhancement.toSet(lookupOpNameArray, ClassLazyTypeResolver.String);
      // Names the operand has that the set lacks go into extraOperands; names the set has that the
      // operand lacks go into missingOperands. For set {A, B} and arguments {B, C}, the extras are
      // {C} and the missing are {A}.
      Set extraOperands = CoreIterableEnhancement.subtract(lookupOpNames, ClassLazyTypeResolver.String, argSourceSetOpNames);
      Set missingOperands = CoreIterableEnhancement.subtract(argSourceSetOpNames, ClassLazyTypeResolver.String, lookupOpNames);
      Set<String> misMatches = new HashSet<>();
      Boolean hasExtraOperands = extraOperands == null ? null : CoreIterableEnhancement.isHasElements(extraOperands, ClassLazyTypeResolver.String);
      if (hasExtraOperands != null && hasExtraOperands.booleanValue()) {
        // Names found only on the operand produce one message listing them with ", ".
        misMatches.add(DisplayKey.get("Validation.Rating.RateRoutineDefinition.BadRateTableParameters", CoreIterableEnhancement.join(extraOperands, ", ")));
      }
      Boolean hasMissingOperands = missingOperands == null ? null : CoreIterableEnhancement.isHasElements(missingOperands, ClassLazyTypeResolver.String);
      if (hasMissingOperands != null && hasMissingOperands.booleanValue()) {
        List referencingRoutines = rateTableDef == null ? null : RateTableDefinitionEnhancement.getReferencingRateRoutines(rateTableDef);
        // Names found only in the set are reported only if no routine that references the table is
        // included in a promoted rate book.
        CalcRoutineDefinition promotedVersion = (CalcRoutineDefinition) CoreIterableEnhancement.firstWhere(referencingRoutines, new PromotedRateRoutineBlock());
        if (promotedVersion == null) {
          misMatches.add(DisplayKey.get("Validation.Rating.RateRoutineDefinition.ExtraRateTableParameters", CoreIterableEnhancement.join(missingOperands, ", ")));
        }
      }
      // The result holds at most two messages and is empty when nothing differs.
      return (String[]) CoreIterableEnhancement.toTypedArray(misMatches, ClassLazyTypeResolver.String);
    } else {
      // Operands without a table and source set reference have nothing to compare.
      return new String[0];
    }
  }

  /**
   * Returns the sorted typekeys of this collection operand that belong to its typelist.
   */
  public static TypeKey[] getTypelistCollection(CalcStepDefinitionOperand thiz) {
    // Only collection operands have a typelist collection; every other type returns null.
    if (Objects.equals(thiz == null ? null : thiz.getOperandType(), CalcStepOperandType.TC_COLLECTION)) {
      IRatingUIUtilExtensions ratingUIUtilExtensions = PCExtensionInterfacesEnhancement.getIRatingUIUtilExtensions();
      List typekeysForTypelist = ratingUIUtilExtensions.getTypekeysForTypelist(CalcStepValueDelegateEnhancement.getTypeDeclaration(thiz));
      // The legal keys are those the UI extension returns for the typelist named by the operand's
      // declared type.
      Set[] legal = new Set[]{CoreIterableEnhancement.toSet(typekeysForTypelist, new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::typeKeyType))};
      TypeKey[] argumentKeys = (TypeKey[]) CoreArrayEnhancement.map(thiz.getArgumentSources(), new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::calcStepDefinitionArgumentType), new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::typeKeyType), new ArgumentTypeKeyBlock());
      // Argument typekeys not in that typelist are dropped before sorting, so stale keys are
      // hidden rather than shown.
      TypeKey[] legalKeys = (TypeKey[]) CoreArrayEnhancement.where(argumentKeys, new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::typeKeyType), new LegalTypeKeyBlock(legal));
      return (TypeKey[]) CoreArrayOfComparablesEnhancement.sort(legalKeys);
    } else {
      return null;
    }
  }

  /**
   * Defines the argument sources of this operand from a collection of typekeys.
   */
  public static void setTypelistCollection(CalcStepDefinitionOperand thiz, TypeKey[] l) {
    // A null or empty list turns the operand back into an untyped constant and removes every
    // argument source.
    if ((l == null ? 0 : l.length) == 0) {
      CoreArrayEnhancement.each(thiz.getArgumentSources(), new RemoveArgumentBlock());
      CalcStepValueDelegateEnhancement.setTypeDeclaration(thiz, (String) null);
      thiz.setOperandType(CalcStepOperandType.TC_CONSTANT);
    } else if (isIsMultiValuedTypeList(thiz)) {
      ITypeList[] typeLists = (ITypeList[]) CoreArrayEnhancement.map(l, new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::typeKeyType), new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::iTypeListOfTypeKeyType), new TypeListFromTypeKeyBlock());
      Set tls = CoreArrayEnhancement.toSet(typeLists, new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::iTypeListOfTypeKeyType));
      // All given keys must come from one typelist, otherwise the call throws before anything is
      // changed.
      if (tls.size() != 1) {
        throw new IllegalArgumentException("Must all be the same typelist.  Saw more than one type: " + CoreIterableEnhancement.join(tls, ", "));
      }
      // Maps each existing argument's typekey to that argument so the keys can be compared with
      // the requested list.
      Map existing = CoreArrayEnhancement.partitionUniquely(thiz.getArgumentSources(), new ArgumentTypeKeyPartitionBlock());
      Set existingKeys = existing == null ? null : CoreMapEnhancement.getKeys(existing);
      // Arguments whose key is not in the new list are removed from the database.
      for (Object tk : CoreIterableEnhancement.subtract(existingKeys, new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::typeKeyType), Arrays.asList(l))) {
        ((CalcStepDefinitionArgument) existing.get(tk)).remove();
      }
      thiz.setConstantValue(null);
      ITypeList typeList = (ITypeList) CoreIterableEnhancement.single(tls);
      CalcStepValueDelegateEnhancement.setTypeDeclaration(thiz, typeList == null ? null : typeList.getName());
      thiz.setOperandType(CalcStepOperandType.TC_COLLECTION);
      // Only keys not already present get new arguments. With existing {A, B} and a new list {B,
      // C}, A is removed, B is kept and C is added.
      Set toAdd = CoreIterableEnhancement.subtract(CoreArrayEnhancement.toSet(l, new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::typeKeyType)), new LazyTypeResolver(CalcStepDefinitionOperandEnhancement::typeKeyType), existing == null ? null : CoreMapEnhancement.getKeys(existing));
      for (Object item : toAdd) {
        TypeKey a = (TypeKey) item;
        CalcStepDefinitionArgument na = new CalcStepDefinitionArgument();
        na.setOperandType(CalcStepOperandType.TC_CONSTANT);
        na.setConstantValue(a == null ? null : a.getCode());
        CalcStepValueDelegateEnhancement.setTypeDeclaration(na, CalcStepValueDelegateEnhancement.getTypeDeclaration(thiz));
        // New arguments are constants holding the key's code, with the operand's typelist as
        // declared type and a fixed "(Typekey)" parameter name.
        na.setParameter("(Typekey)");
        thiz.addToArgumentSources(na);
      }
    }
  }

  /**
   * Each of these resolvers returns an entity or platform type by full name from the default
   * module; they are passed as method references to LazyTypeResolver for the typed collection
   * helpers.
   */
  private static IType calcStepDefinitionOperandType() {
    return TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_");
  }
  private static IType rateTableDefinitionType() {
    return TypeSystem.getByFullName("entity.RateTableDefinition", "_default_");
  }
  private static IType calcStepDefinitionType() {
    return TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_");
  }
  private static IType typeKeyType() {
    return TypeSystem.getByFullName("gw.entity.TypeKey", "_default_");
  }
  private static IType keyableBeanType() {
    return TypeSystem.getByFullName("entity.KeyableBean", "_default_");
  }
  private static IType iTypeListOfTypeKeyType() {
    // Gives ITypeList parameterized by TypeKey, the element type of the typelist sets in
    // `setTypelistCollection`.
    return TypeSystem.getByFullName("gw.entity.ITypeList", "_default_").getParameterizedType(TypeSystem.getByFullName("gw.entity.TypeKey", "_default_"));
  }
  private static IType calcStepDefinitionArgumentType() {
    return TypeSystem.getByFullName("entity.CalcStepDefinitionArgument", "_default_");
  }
  /**
   * Stream filter for `getConditionalSubOperands`: it accepts operands with an odd order, and a
   * null order is rejected.
   */
  static public class OddOrderBlock extends Function1<Object, Object> {
    static {
      Bootstrap.init();
    }
    @Override public final Object invoke(Object __op) {
      CalcStepDefinitionOperand op = (CalcStepDefinitionOperand)__op;
      Integer order = op == null ? null : op.getOperandOrder();
      return order == null ? false : GWBaseIntegerCoreEnhancement.isOdd(order);
    }
  }
  /**
   * Maps a left sub-operand to the pair made of it and the next operand, reading from the shared
   * list holder.
   */
  static public class PairWithNextOperandBlock extends Function1<Object, Object> {
    private final List[] orderedOperands;
    static {
      Bootstrap.init();
    }
    public PairWithNextOperandBlock(List[] orderedOperands) {
      super();
      this.orderedOperands = orderedOperands;
    }
    @Override public final Object invoke(Object __op) {
      CalcStepDefinitionOperand op = (CalcStepDefinitionOperand)__op;
      Integer operandIndex = op.getOperandOrder().intValue() + 1;
      // The partner is the list element at index order+1, which works only while orders match list
      // positions.
      CalcStepDefinitionOperand paired = orderedOperands[0] == null ? null : (CalcStepDefinitionOperand) orderedOperands[0].get(operandIndex.intValue());
      Integer pairedOrder = paired == null ? null : paired.getOperandOrder();
      // Fails when the partner's stored order differs from its index; the caller turns this into
      // an IllegalArgumentException.
      if (!Objects.equals(pairedOrder, operandIndex)) {
        throw new IllegalStateException("Operand Order does not correspond to index in ordered list");
      }
      return new Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand>(op, orderedOperands[0] == null ? null : (CalcStepDefinitionOperand) orderedOperands[0].get(operandIndex.intValue()));
    }
  }
  /**
   * Sets each operand's order to the index supplied by `eachWithIndex`.
   */
  static public class SetOperandOrderBlock extends Procedure2<Object, Object> {
    static {
      Bootstrap.init();
    }
    @Override public final void invoke(Object __op, Object __index) {
      CalcStepDefinitionOperand c = (CalcStepDefinitionOperand)__op;
      int index = (Integer)__index;
      c.setOperandOrder(index);
    }
  }
  /**
   * Matches an inserted table whose code and policy line both equal the operand's table code and
   * routine policy line pattern code.
   */
  static public class MatchingRateTableDefinitionByCodeBlock extends Function1<Object, Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public MatchingRateTableDefinitionByCodeBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final Object invoke(Object __op) {
      RateTableDefinition t = (RateTableDefinition)__op;
      String tableCode = t == null ? null : t.getTableCode();
      String ownerTableCode = owner == null ? null : owner.getTableCode();
      // A different table code rules the table out before the policy line is checked.
      if (!Objects.equals(tableCode, ownerTableCode)) {
        return false;
      }
      String policyLine = t == null ? null : t.getPolicyLine();
      CalcStepDefinition calcStep = owner == null ? null : owner.getCalcStep();
      CalcRoutineDefinition routine = calcStep == null ? null : calcStep.getCalcRoutineDefinition();
      return Objects.equals(policyLine, routine == null ? null : routine.getPolicyLinePatternCode());
    }
  }
  /**
   * Matches an inserted table with the operand's code and no policy line, the last fallback of the
   * table lookup.
   */
  static public class MatchingRateTableDefinitionWithoutPolicyLineBlock extends Function1<Object, Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public MatchingRateTableDefinitionWithoutPolicyLineBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final Object invoke(Object __op) {
      RateTableDefinition t = (RateTableDefinition)__op;
      String tableCode = t == null ? null : t.getTableCode();
      String ownerTableCode = owner == null ? null : owner.getTableCode();
      return Objects.equals(tableCode, ownerTableCode) && (t == null ? null : t.getPolicyLine()) == null;
    }
  }
  /**
   * Matches the argument source set whose code equals the operand's chosen set code.
   */
  static public class MatchingArgumentSourceSetBlock extends Function1<Object, Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public MatchingArgumentSourceSetBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final Object invoke(Object __op) {
      RateTableArgumentSourceSet elt = (RateTableArgumentSourceSet)__op;
      return Objects.equals(elt == null ? null : elt.getCode(), owner == null ? null : owner.getArgumentSourceSetCode());
    }
  }
  /**
   * Removes one argument source from the owning operand; used to empty it before the function
   * parameters are added.
   */
  static public class RemoveArgumentSourcesBlock extends Procedure1<Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public RemoveArgumentSourcesBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final void invoke(Object __op) {
      CalcStepDefinitionArgument param = (CalcStepDefinitionArgument)__op;
      owner.removeFromArgumentSources(param);
    }
  }
  /**
   * Builds an argument for one rate function parameter, marked as not overridden and carrying the
   * parameter's name and type name.
   */
  static public class AddParameterArgumentBlock extends Procedure1<Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public AddParameterArgumentBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final void invoke(Object __op) {
      IParameterInfo param = (IParameterInfo)__op;
      CalcStepDefinitionArgument operand = new CalcStepDefinitionArgument();
      operand.setOverrideSource(false);
      operand.setParameter(param == null ? null : param.getName());
      IType featureType = param == null ? null : param.getFeatureType();
      operand.setParameterType(featureType == null ? null : featureType.getName());
      owner.addToArgumentSources(operand);
    }
  }
  /**
   * Keeps a match op only if it appears in the chosen source set's ops, which are held as the
   * single element of the outer array.
   */
  static public class MatchingRateTableMatchOpBlock extends Function1<Object, Object> {
    private final RateTableMatchOp[][] sourceSetMatchOps;
    static {
      Bootstrap.init();
    }
    public MatchingRateTableMatchOpBlock(RateTableMatchOp[][] sourceSetMatchOps) {
      super();
      this.sourceSetMatchOps = sourceSetMatchOps;
    }
    @Override public final Object invoke(Object __op) {
      RateTableMatchOp elt = (RateTableMatchOp)__op;
      return CoreArrayEnhancement.contains(sourceSetMatchOps[0], elt);
    }
  }
  /**
   * Removes one argument source from the owner while the arguments are reset from match ops.
   */
  static public class RemoveArgumentSourceBlock extends Procedure1<Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public RemoveArgumentSourceBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final void invoke(Object __op) {
      CalcStepDefinitionArgument argSrc = (CalcStepDefinitionArgument)__op;
      owner.removeFromArgumentSources(argSrc);
    }
  }
  /**
   * Adds an argument named after a match op, with no other fields set.
   */
  static public class AddMatchOpArgumentBlock extends Procedure1<Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public AddMatchOpArgumentBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final void invoke(Object __op) {
      RateTableMatchOp matchOp = (RateTableMatchOp)__op;
      CalcStepDefinitionArgument arg = new CalcStepDefinitionArgument();
      arg.setParameter(matchOp == null ? null : matchOp.getName());
      owner.addToArgumentSources(arg);
    }
  }
  /**
   * Gives a match op's name, or null for a null op.
   */
  static public class MatchOpNameBlock extends Function1<Object, Object> {
    static {
      Bootstrap.init();
    }
    @Override public final Object invoke(Object __op) {
      RateTableMatchOp elt = (RateTableMatchOp)__op;
      return elt == null ? null : elt.getName();
    }
  }
  /**
   * Adds an argument for a match op name that no current argument covers.
   */
  static public class AddNamedArgumentBlock extends Procedure1<Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public AddNamedArgumentBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final void invoke(Object __op) {
      String name = (String)__op;
      CalcStepDefinitionArgument arg = new CalcStepDefinitionArgument();
      arg.setParameter(name);
      owner.addToArgumentSources(arg);
    }
  }
  /**
   * Removes one return factor column from the owner.
   */
  static public class RemoveFactorBlock extends Procedure1<Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public RemoveFactorBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final void invoke(Object __op) {
      CalcStepDefinitionRateFactor fac = (CalcStepDefinitionRateFactor)__op;
      owner.removeFromReturnFactorColumns(fac);
    }
  }
  /**
   * Appends one sub-operand pair to the shared builder in the form "[newline OP ](not left) OP
   * (not right)", where parentheses come from the stored groups and OP is the operator's display
   * label.
   */
  static public class AppendConditionalPartBlock extends Procedure1<Object> {
    private final CalcStepDefinitionOperand owner;
    private final StringBuilder[] str;
    static {
      Bootstrap.init();
    }
    public AppendConditionalPartBlock(CalcStepDefinitionOperand owner, StringBuilder[] str) {
      super();
      this.owner = owner;
      this.str = str;
    }
    @Override public final void invoke(Object __op) {
      Pair so = (Pair)__op;
      CalcStepDefinitionOperand left = so == null ? null : (CalcStepDefinitionOperand) so.getFirst();
      CalcStepDefinitionOperand right = so == null ? null : (CalcStepDefinitionOperand) so.getSecond();
      // Only left operands after the first pair carry a joining operator, so the first pair starts
      // without a line break.
      if ((left == null ? null : left.getOperatorType()) != null) {
        str[0].append("\n");
        CalcStepOperatorType leftOperatorType = left.getOperatorType();
        str[0].append(leftOperatorType == null ? null : CalcStepOperatorTypeEnhancement.getLabelForDisplay(leftOperatorType));
        str[0].append(" ");
      }
      String leftOpen = left == null ? null : left.getLeftParenthesisGroup();
      str[0].append(leftOpen != null ? leftOpen : "");
      Boolean leftNot = left == null ? null : left.isLogicalNot();
      if (leftNot != null && leftNot.booleanValue()) {
        str[0].append("not ");
      }
      // The sub-operand's label comes from `getOperandName`, so a table or function sub-operand
      // shows its full label.
      str[0].append(left == null ? null : getOperandName(left));
      String leftClose = left == null ? null : left.getRightParenthesisGroup();
      str[0].append(leftClose != null ? leftClose : "");
      // The right half is written only when a comparison operator is set; without one, just the
      // left side appears.
      if ((right == null ? null : right.getOperatorType()) != null) {
        str[0].append(" ");
        CalcStepOperatorType rightOperatorType = right.getOperatorType();
        str[0].append(rightOperatorType == null ? null : CalcStepOperatorTypeEnhancement.getLabelForDisplay(rightOperatorType));
        str[0].append(" ");
        String rightOpen = right.getLeftParenthesisGroup();
        str[0].append(rightOpen != null ? rightOpen : "");
        Boolean rightNot = right.isLogicalNot();
        if (rightNot != null && rightNot.booleanValue()) {
          str[0].append("not ");
        }
        str[0].append(getOperandName(right));
        String rightClose = right.getRightParenthesisGroup();
        str[0].append(rightClose != null ? rightClose : "");
      }
    }
  }
  /**
   * Gives the display name of an argument's typekey constant, or null when it has none.
   */
  static public class ArgumentTypeKeyDisplayNameBlock extends Function1<Object, Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public ArgumentTypeKeyDisplayNameBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final Object invoke(Object __op) {
      CalcStepDefinitionArgument as = (CalcStepDefinitionArgument)__op;
      TypeKey tk = as == null ? null : CalcStepValueDelegateEnhancement.getTypekeyConstantValue(as);
      return tk == null ? null : tk.getDisplayName();
    }
  }
  /**
   * Gives an argument's value display name for the rate function label.
   */
  static public class ArgumentStepValueDisplayNameBlock extends Function1<Object, Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public ArgumentStepValueDisplayNameBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final Object invoke(Object __op) {
      CalcStepDefinitionArgument arg = (CalcStepDefinitionArgument)__op;
      return arg == null ? null : CalcStepValueDelegateEnhancement.getStepValueDisplayName(arg);
    }
  }
  /**
   * Matches the factor column whose name equals the single name held in the shared array.
   */
  static public class MatchingColumnNameBlock extends Function1<Object, Object> {
    private final CalcStepDefinitionOperand owner;
    private final String[] factorColName;
    static {
      Bootstrap.init();
    }
    public MatchingColumnNameBlock(CalcStepDefinitionOperand owner, String[] factorColName) {
      super();
      this.owner = owner;
      this.factorColName = factorColName;
    }
    @Override public final Object invoke(Object __op) {
      RateTableColumn f = (RateTableColumn)__op;
      return Objects.equals(f == null ? null : f.getColumnName(), factorColName[0]);
    }
  }
  /**
   * Sort key for argument sources: the sort order of the first column of the argument's match op,
   * or -1 when it has none.
   */
  static public class ArgumentSortOrderBlock extends Function1<Object, Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public ArgumentSortOrderBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    private IType rateTableColumnType() {
      return TypeSystem.getByFullName("entity.RateTableColumn", "_default_");
    }
    @Override public final Object invoke(Object __op) {
      CalcStepDefinitionArgument argSrc = (CalcStepDefinitionArgument)__op;
      RateTableMatchOp arg = argSrc == null ? null : CalcStepDefinitionArgumentEnhancement.getRateTableMatchOp(argSrc);
      Integer order;
      if (arg != null) {
        List sortedParams = CalcStepDefinitionArgumentEnhancement.getRateTableMatchOp(argSrc).sortedParams();
        RateTableColumn firstColumn = (RateTableColumn) CoreIterableEnhancement.first(sortedParams, new LazyTypeResolver(this::rateTableColumnType));
        order = firstColumn == null ? null : firstColumn.getSortOrder();
      } else {
        order = -1;
      }
      return order;
    }
  }
  /**
   * Comparison check for a constant right side; the target type is ignored and only the left type
   * matters.
   */
  static public class ComparableToConstantBlock extends Function2<Object, Object, Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public ComparableToConstantBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final Object invoke(Object __op, Object __op2) {
      IType type = (IType)__op;
      IType leftIType = (IType)__op2;
      // An unknown left type is allowed.
      if (leftIType == null) {
        return true;
      } else {
        List<IType> excludedTypes = new ArrayList<>();
        excludedTypes.add(TypeSystem.get(Date.class));
        // A known left type must be one of the supported primitive types other than Date.
        Set iTypesComparableWithConstant = CoreIterableEnhancement.subtract(TypeMaps.supportedPrimitiveTypes(), ClassLazyTypeResolver.IType, excludedTypes);
        return iTypesComparableWithConstant.contains(leftIType);
      }
    }
  }
  /**
   * Adapts `isComparable` to the two-argument check, passing the target as the left and the
   * operand's type as the right.
   */
  static public class IsComparableBlock extends Function2<Object, Object, Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public IsComparableBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final Object invoke(Object __op, Object __op2) {
      IType t = (IType)__op;
      IType l = (IType)__op2;
      return isComparable(t, l);
    }
  }
  /**
   * Adds a return factor for one factor column when all factors are selected.
   */
  static public class AddFactorFromColumnBlock extends Procedure1<Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public AddFactorFromColumnBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final void invoke(Object __op) {
      RateTableColumn fcn = (RateTableColumn)__op;
      CalcStepDefinitionRateFactor factor = new CalcStepDefinitionRateFactor();
      factor.setColumnName(fcn == null ? null : fcn.getColumnName());
      owner.addToReturnFactorColumns(factor);
    }
  }
  /**
   * Matches a step whose store location equals the owner's variable name, the step that fills this
   * local variable.
   */
  static public class MatchingStoreStepBlock extends Function1<Object, Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public MatchingStoreStepBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final Object invoke(Object __op) {
      CalcStepDefinition step = (CalcStepDefinition)__op;
      return Objects.equals(step == null ? null : step.getStoreLocation(), owner == null ? null : owner.getVariableName());
    }
  }
  static public class OverriddenArgumentBlock extends Function1<Object, Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public OverriddenArgumentBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final Object invoke(Object __op) {
      CalcStepDefinitionArgument elt = (CalcStepDefinitionArgument)__op;
      // Returns the override flag as given; a null argument gives null rather than false.
      return elt == null ? (Boolean) null : elt.isOverrideSource();
    }
  }
  static public class ArgumentOverrideBlock extends Function1<Object, Object> {
    static {
      Bootstrap.init();
    }
    /**
     * Filter for overridden arguments, where a null argument or flag counts as not overridden.
     */
    @Override public final Object invoke(Object __op) {
      CalcStepDefinitionArgument argSrc = (CalcStepDefinitionArgument)__op;
      Boolean overrideSource = argSrc == null ? (Boolean) null : argSrc.isOverrideSource();
      return overrideSource == null ? false : overrideSource.booleanValue();
    }
  }
  static public class OverriddenArgumentSourceBlock extends Function1<Object, Object> {
    static {
      Bootstrap.init();
    }
    @Override public final Object invoke(Object __op) {
      CalcStepDefinitionArgument argSrc = (CalcStepDefinitionArgument)__op;
      // Gives the source text of an overridden argument for the label.
      return argSrc == null ? null : CalcStepDefinitionArgumentEnhancement.getArgumentSource(argSrc);
    }
  }
  /**
   * Matches the argument source set whose code equals the owner's chosen code, for the
   * single-match lookup in the mismatch check.
   */
  static public class MatchingArgumentSourceSetCodeBlock extends Function1<Object, Object> {
    private final CalcStepDefinitionOperand owner;
    static {
      Bootstrap.init();
    }
    public MatchingArgumentSourceSetCodeBlock(CalcStepDefinitionOperand owner) {
      super();
      this.owner = owner;
    }
    @Override public final Object invoke(Object __op) {
      RateTableArgumentSourceSet argSourceSet = (RateTableArgumentSourceSet)__op;
      return Objects.equals(argSourceSet == null ? null : argSourceSet.getCode(), owner == null ? null : owner.getArgumentSourceSetCode());
    }
  }
  static public class PromotedRateRoutineBlock extends Function1<Object, Object> {
    static {
      Bootstrap.init();
    }
    /**
     * Accepts a referencing routine that is included in a promoted rate book.
     */
    @Override public final Object invoke(Object __op) {
      CalcRoutineDefinition elt = (CalcRoutineDefinition)__op;
      return CalcRoutineDefinitionEnhancement.isIncludedInPromotedRateBook(elt);
    }
  }
  static public class ArgumentTypeKeyBlock extends Function1<Object, Object> {
    static {
      Bootstrap.init();
    }
    /**
     * Gives the typekey constant stored on an argument.
     */
    @Override public final Object invoke(Object __op) {
      CalcStepDefinitionArgument as = (CalcStepDefinitionArgument)__op;
      return as == null ? null : CalcStepValueDelegateEnhancement.getTypekeyConstantValue(as);
    }
  }
  static public class LegalTypeKeyBlock extends Function1<Object, Object> {
    private final Set[] legal;
    static {
      Bootstrap.init();
    }
    public LegalTypeKeyBlock(Set[] legal) {
      super();
      this.legal = legal;
    }
    /**
     * Keeps a typekey only if it belongs to the legal set held in the one-element array.
     */
    @Override public final Object invoke(Object __op) {
      TypeKey k = (TypeKey)__op;
      return legal[0].contains(k);
    }
  }
  static public class RemoveArgumentBlock extends Procedure1<Object> {
    static {
      Bootstrap.init();
    }
    /**
     * Removes the argument through its own remove call instead of through the owning operand's
     * collection.
     */
    @Override public final void invoke(Object __op) {
      CalcStepDefinitionArgument as = (CalcStepDefinitionArgument)__op;
      as.remove();
    }
  }
  static public class TypeListFromTypeKeyBlock extends Function1<Object, Object> {
    static {
      Bootstrap.init();
    }
    /**
     * A typekey's intrinsic type is its typelist, which the caller casts to ITypeList.
     */
    @Override public final Object invoke(Object __op) {
      TypeKey tk = (TypeKey)__op;
      return tk == null ? null : tk.getIntrinsicType();
    }
  }
  static public class ArgumentTypeKeyPartitionBlock extends Function1<Object, Object> {
    static {
      Bootstrap.init();
    }
    /**
     * Key used to index existing collection arguments by their typekey constant.
     */
    @Override public final Object invoke(Object __op) {
      CalcStepDefinitionArgument as = (CalcStepDefinitionArgument)__op;
      return as == null ? null : CalcStepValueDelegateEnhancement.getTypekeyConstantValue(as);
    }
  }
  /**
   * Wraps a block as a java.util.function.Function so it can be used as the stream's map step.
   */
  public static class FunctionProxy
    implements Function<CalcStepDefinitionOperand, Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand>>, IGosuClassObject {
    final IBlock _block;
    static final String $REDRUM;
    static {
      Bootstrap.init();
      // Holds the full generic name of the implemented interface as text.
      $REDRUM = "java.util.function.Function<entity.CalcStepDefinitionOperand, gw.util.Pair<entity.CalcStepDefinitionOperand, entity.CalcStepDefinitionOperand>>";
    }
    public FunctionProxy(IBlock block) {
      super();
      this._block = block;
    }
    @Override
    public String toString() {
      return _block.toString();
    }
    @Override
    public Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand> apply(CalcStepDefinitionOperand p0) {
      // The block receives the operand as a one-element argument array.
      Object __ret = _block.invokeWithArgs(new Object[]{p0});
      // A Pair or null result is returned as is; any other value is coerced to Pair of two
      // operands.
      return ((__ret instanceof Pair) || __ret == null) ? (Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand>) __ret : (Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand>) TypeAsTransformer.coerceValue(__ret, TypeSystem.getByFullName("gw.util.Pair", "_default_").getParameterizedType(TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_"), TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_")), RuntimeCoercer.instance());
    }
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  /**
   * Wraps a block as a java.util.function.Predicate for the stream's filter step.
   */
  public static class PredicateProxy
    implements Predicate<CalcStepDefinitionOperand>, IGosuClassObject {
    final IBlock _block;
    static final String $REDRUM;
    static {
      Bootstrap.init();
      $REDRUM = "java.util.function.Predicate<entity.CalcStepDefinitionOperand>";
    }
    public PredicateProxy(IBlock block) {
      super();
      this._block = block;
    }
    @Override
    public String toString() {
      return _block.toString();
    }
    @Override
    public boolean test(CalcStepDefinitionOperand p0) {
      Object __ret = _block.invokeWithArgs(new Object[]{p0});
      // A Boolean result is unboxed; any other value goes through a conversion from its boxed or
      // string form.
      return (__ret instanceof Boolean) ? ((Boolean) __ret).booleanValue() : TypeAsTransformer.convertToPrimitiveFromBoxOrString_boolean(__ret);
    }
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  // Resolves a relative type name; an unknown name throws ClassNotFoundException unchecked, as the
  // Gosu source it came from does.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> IType relativeType(String name) throws T {
    // At call sites T is inferred as an unchecked exception type, so the checked
    // ClassNotFoundException can pass out without being declared.
    try {
      return TypeSystem.getByRelativeName(name);
    } catch (ClassNotFoundException e) {
      throw (T) e;
    }
  }
}
