/*
 * Builds rate routine definitions on the data of RatingTestData. The constructor starts a fresh
 * store, initializes the definition and book caches, registers the rate routine plugin and row
 * cache, and creates the PA book, the TERR table and a parameter set with two parameters. routine
 * starts a routine and resets the step counter; step numbers steps in call order and numbers their
 * operands. The operand, argument and factor helpers build pieces that basePremium chains into one
 * routine.
 */
package com.elnovio.pc.testsupport;

import com.elnovio.pc.domain.rating.RateBookCacheImpl;
import com.elnovio.pc.domain.rating.RateTableDefinitionCacheImpl;

import entity.CalcRoutineDefinition;
import entity.CalcRoutineParameter;
import entity.CalcRoutineParameterSet;
import entity.CalcStepDefinition;
import entity.CalcStepDefinitionArgument;
import entity.CalcStepDefinitionOperand;
import entity.CalcStepDefinitionRateFactor;
import entity.RateBook;
import entity.RateBookCalcRoutine;
import entity.RateTable;

import gw.api.rating.cache.IRateTableRowCache;
import gw.lang.reflect.TypeSystem;
import gw.plugin.Plugins;
import gw.plugin.rateflow.DefaultRateRoutinePlugin;
import gw.plugin.rateflow.IRateRoutinePlugin;
import gw.rating.flow.TestRatingFunctions;
import gw.rating.rtm.query.RateTableRowCache;

import java.util.List;

import typekey.CalcRoutineParamName;
import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;
import typekey.CalcStepType;

/**
 * Rate routine definitions with steps, on the rate tables and books of {@link RatingTestData}, in
 * its bundle. The sample routine BasePremium (line PA) reads the TERR table, branches on the
 * result, loops over the line's vehicles calling a rate function, and stores the premium in the
 * cost data.
 */
public class RoutineTestData {
  static {
    // The rate function source a routine of the line may call; the type system knows it from now on.
    TypeSystem.get(TestRatingFunctions.class);
  }

  /**
   * Every builder here writes into this object's bundle.
   */
  public final RatingTestData rating;
  public final RateBook book;
  public final RateTable table;
  public CalcRoutineParameterSet paramSet;
  /**
   * Sort order of the last step made. routine resets it to 0, so the next step gets 1; steps of
   * two routines built in turn share this counter.
   */
  private int _sortOrder;

  /**
   * A fresh store with the rate table TERR of line PA in the active book PABOOK (its hierarchy is
   * the book alone), and the default plugin.
   */
  public RoutineTestData() {
    TestData.fresh();
    RateTableDefinitionCacheImpl.init();
    RateBookCacheImpl.init();
    Plugins.register(IRateRoutinePlugin.class, new DefaultRateRoutinePlugin());
    // Both plugins are registered in the plugin registry, replacing any earlier registration.
    Plugins.register(IRateTableRowCache.class, new RateTableRowCache());
    rating = new RatingTestData();
    book = rating.book("PABOOK", "PA", false);
    // The book is its own only hierarchy entry, so lookups consult no other book.
    book.setRateBookHierarchy(List.of(book));
    // The TERR definition of line PA, which is the table the BasePremium lookup names.
    table = rating.table(book, rating.definition("TERR", "PA"));
    paramSet = new CalcRoutineParameterSet(rating.bundle);
    paramSet.setCode("PASET");
    // The policy line and cost data parameters, with their types given as type names. In-scope
    // operands refer to them by code.
    param(CalcRoutineParamName.TC_POLICYLINE, "entity.PolicyLine");
    param(CalcRoutineParamName.TC_COSTDATA, "gw.plugin.rateflow.CostDataBase");
  }

  private void param(CalcRoutineParamName code, String type) {
    CalcRoutineParameter param = new CalcRoutineParameter(rating.bundle);
    param.setCode(code);
    param.setParamType(type);
    param.setParameterSet(paramSet);
    // The parameter is linked from both sides, like the other links built here.
    paramSet.addToParameters(param);
  }

  /** An empty routine of line PA in the book. */
  public CalcRoutineDefinition routine(String code, int version) {
    CalcRoutineDefinition routine = new CalcRoutineDefinition(rating.bundle);
    routine.setCode(code);
    RateBookCalcRoutine link = new RateBookCalcRoutine(rating.bundle);
    link.setRateBook(book);
    link.setCalcRoutineDefinition(routine);
    // The link goes into both the routine's and the book's collections.
    routine.addToRateBookCalcRoutines(link);
    book.addToRateBookCalcRoutines(link);
    routine.setVersion(version);
    routine.setName(code + " routine");
    routine.setPolicyLinePatternCode("PA");
    routine.setParameterSet(paramSet);
    // Restarts step numbering for this routine.
    _sortOrder = 0;
    return routine;
  }

  /** The sample routine BasePremium v1. */
  public CalcRoutineDefinition basePremium() {
    CalcRoutineDefinition routine = routine("BasePremium", 1);
    // A comment step whose text is held in a constant operand, with no operator.
    step(routine, CalcStepType.TC_COMMENT, null, constant("Base premium", null));
    // Lookup on TERR with territory "CA" and limitLow 100, returning the rate column; the next
    // step stores it in the local base.
    CalcStepDefinitionOperand lookup = operand(CalcStepOperandType.TC_RATETABLE, CalcStepOperatorType.TC_STORE);
    lookup.setTableCode("TERR");
    // Argument constants are source text, so the string value needs its own quotes while a number
    // does not.
    argument(lookup, "territory", "\"CA\"");
    argument(lookup, "limitLow", "100");
    factor(lookup, "rate");
    step(routine, CalcStepType.TC_ASSIGNMENT, "base", lookup);
    // A continue step with the constant 1.5 and the multiply operator, following the assignment to
    // base.
    step(routine, CalcStepType.TC_CONTINUE, null, constant("1.5", CalcStepOperatorType.TC_MULTIPLY));
    // Conditions: base above 100 sets surcharge to 10, base below 50 sets 0, otherwise 5. step
    // prepends a blank constant at order 0, so base is operand 1 and the compared constant is
    // operand 2.
    step(routine, CalcStepType.TC_IF, null, local("base", null), constant("100", CalcStepOperatorType.TC_GREATERTHAN));
    step(routine, CalcStepType.TC_ASSIGNMENT, "surcharge", constant("10", CalcStepOperatorType.TC_STORE));
    step(routine, CalcStepType.TC_ELSEIF, null, local("base", null), constant("50", CalcStepOperatorType.TC_LESSTHAN));
    step(routine, CalcStepType.TC_ASSIGNMENT, "surcharge", constant("0", CalcStepOperatorType.TC_STORE));
    step(routine, CalcStepType.TC_ELSE, null);
    step(routine, CalcStepType.TC_ASSIGNMENT, "surcharge", constant("5", CalcStepOperatorType.TC_STORE));
    step(routine, CalcStepType.TC_ENDIF, null);
    // Loops over the Vehicles list of the policy line parameter, naming each element vehicle with
    // store type Object.
    CalcStepDefinition loop = step(routine, CalcStepType.TC_LOOP, "vehicle", inScope(CalcRoutineParamName.TC_POLICYLINE, "Vehicles"));
    loop.setStoreType("java.lang.Object");
    // A rate function call to addSurcharge whose parameter amount is bound to the local surcharge,
    // run as a void function step.
    CalcStepDefinitionOperand call = operand(CalcStepOperandType.TC_RATEFUNC, null);
    call.setFunctionName("addSurcharge");
    CalcStepDefinitionArgument amount = new CalcStepDefinitionArgument(rating.bundle);
    amount.setOperandType(CalcStepOperandType.TC_LOCALVAR);
    amount.setVariableName("surcharge");
    amount.setParameter("amount");
    amount.setOperand(call);
    call.addToArgumentSources(amount);
    step(routine, CalcStepType.TC_VOIDFUNCTION, null, call);
    step(routine, CalcStepType.TC_ENDLOOP, null);
    // Stores base into StandardAmount of the cost data parameter, and the continue step that
    // follows adds surcharge with the add operator.
    CalcStepDefinition store = step(routine, CalcStepType.TC_ASSIGNMENT, null, local("base", CalcStepOperatorType.TC_STORE));
    store.setInScopeParam(CalcRoutineParamName.TC_COSTDATA);
    store.setInScopeValue("StandardAmount");
    step(routine, CalcStepType.TC_CONTINUE, null, local("surcharge", CalcStepOperatorType.TC_ADD));
    return routine;
  }

  /**
   * Pre-increment gives sort orders 1, 2, 3 and so on for the current routine. Operands are
   * numbered from 1 in the order they are passed.
   */
  public CalcStepDefinition step(CalcRoutineDefinition routine, CalcStepType type, String storeLocation, CalcStepDefinitionOperand... operands) {
    CalcStepDefinition step = new CalcStepDefinition(rating.bundle);
    step.setSortOrder(++_sortOrder);
    step.setStepType(type);
    step.setStoreLocation(storeLocation);
    step.setCalcRoutineDefinition(routine);
    int order = 1;
    // An if's conditions start at order 1, after its primary operand at 0.
    if (type == CalcStepType.TC_IF || type == CalcStepType.TC_ELSEIF) {
      CalcStepDefinitionOperand primary = operand(CalcStepOperandType.TC_CONSTANT, null);
      primary.setOperandOrder(0);
      primary.setCalcStep(step);
      step.addToOperands(primary);
    }
    for (CalcStepDefinitionOperand operand : operands) {
      operand.setOperandOrder(order++);
      operand.setCalcStep(step);
      step.addToOperands(operand);
    }
    // The step joins the routine only after its operands are attached.
    routine.addToSteps(step);
    return step;
  }

  /**
   * op may be null for operands that carry no operator, such as in-scope values and function
   * calls.
   */
  public CalcStepDefinitionOperand operand(CalcStepOperandType type, CalcStepOperatorType op) {
    CalcStepDefinitionOperand operand = new CalcStepDefinitionOperand(rating.bundle);
    operand.setOperandType(type);
    operand.setOperatorType(op);
    return operand;
  }

  public CalcStepDefinitionOperand constant(String value, CalcStepOperatorType op) {
    CalcStepDefinitionOperand operand = operand(CalcStepOperandType.TC_CONSTANT, op);
    operand.setConstantValue(value);
    return operand;
  }

  public CalcStepDefinitionOperand local(String name, CalcStepOperatorType op) {
    CalcStepDefinitionOperand operand = operand(CalcStepOperandType.TC_LOCALVAR, op);
    operand.setVariableName(name);
    return operand;
  }

  public CalcStepDefinitionOperand inScope(CalcRoutineParamName param, String path) {
    CalcStepDefinitionOperand operand = operand(CalcStepOperandType.TC_INSCOPE, null);
    operand.setInScopeParam(param);
    operand.setInScopeValue(path);
    // This helper always types the in-scope value as a list, which suits the loop that uses it.
    operand.setInScopeValueType("java.util.List");
    return operand;
  }

  public CalcStepDefinitionArgument argument(CalcStepDefinitionOperand lookup, String parameter, String constant) {
    CalcStepDefinitionArgument arg = new CalcStepDefinitionArgument(rating.bundle);
    arg.setParameter(parameter);
    arg.setOperandType(CalcStepOperandType.TC_CONSTANT);
    arg.setConstantValue(constant);
    // Each argument overrides its source with the constant and is added to the lookup's argument
    // sources.
    arg.setOverrideSource(true);
    arg.setOperand(lookup);
    lookup.addToArgumentSources(arg);
    return arg;
  }

  public CalcStepDefinitionRateFactor factor(CalcStepDefinitionOperand lookup, String column) {
    CalcStepDefinitionRateFactor factor = new CalcStepDefinitionRateFactor(rating.bundle);
    factor.setColumnName(column);
    factor.setOperand(lookup);
    // The column name must match a factor column of the looked-up table's definition, such as
    // rate.
    lookup.addToReturnFactorColumns(factor);
    return factor;
  }
}
