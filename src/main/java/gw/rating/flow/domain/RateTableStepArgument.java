/*
 * Builds the argument objects for a rate-table calculation step and holds the column data type and
 * parameter name read from the step definition argument. The static create factory picks the
 * concrete subclass from two inputs: the value provider for the argument's first matching rate
 * table column, and, when the source is overridden, the operand type. The if-chain over the
 * operand type acts as a switch that returns on its first match. Two Function1 blocks serve the
 * in-scope coverage case. One keeps the routine parameters whose code equals the argument's
 * in-scope parameter, and the other reads each kept parameter's useWrapper flag.
 */
package gw.rating.flow.domain;

import entity.CalcRoutineDefinition;
import entity.CalcRoutineParameter;
import entity.CalcRoutineParameterSet;
import entity.CalcStepDefinitionArgument;
import entity.RateTableColumn;

import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.statement.SwitchStatementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.function.Function1;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.CalcStepDefinitionArgumentEnhancement;
import gw.rating.rtm.valueprovider.CovTermValueProvider;
import gw.rating.rtm.valueprovider.CoverageValueProvider;
import gw.rating.rtm.valueprovider.RateTableCellValueProvider;
import gw.rating.rtm.valueprovider.RateTableCellValueProviderFactory;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcRoutineParamName;
import typekey.CalcStepOperandType;
import typekey.RateTableDataType;

public abstract class RateTableStepArgument extends Argument implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public RateTableStepArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
    // A null argDef leaves both the data type and the parameter null. Otherwise the data type
    // comes from the column type that the enhancement resolves for the argument.
    _dataType = (RateTableDataType) ((argDef == null ? (RateTableDataType) null : CalcStepDefinitionArgumentEnhancement.getColumnDataType(argDef)));
    _parameter = (String) ((argDef == null ? (String) null : argDef.getParameter()));
  }
  RateTableDataType _dataType;
  String _parameter;
  /**
   * Element type of the routine parameters used by the where filter.
   */
  private static IType parameterTypeForWhere() {
    return TypeSystem.getByFullName( "entity.CalcRoutineParameter" , "_default_");
  }
  /**
   * Supplies the same element type as parameterTypeForWhere, but for the hasMatch call in create.
   */
  private static IType parameterTypeForHasMatch() {
    return TypeSystem.getByFullName( "entity.CalcRoutineParameter" , "_default_");
  }
  /**
   * Maps a routine parameter to its useWrapper flag, giving null for a null parameter.
   */
  public static class UseWrapperSelector extends Function1 {
    static {
      Bootstrap.init();
    }
    public UseWrapperSelector() {}
    @Override
    public final Object invoke(Object o) {
      CalcRoutineParameter x = (CalcRoutineParameter) o;
      return x == null ? (java.lang.Boolean) null : x.isUseWrapper();
    }
  }

  
/**
 * Keeps the routine parameters whose code matches the in-scope parameter of the single argument
 * held in the shared one-element array that create builds.
 */
public static class InScopeParamFilter extends Function1 {
    private final CalcStepDefinitionArgument[] argDef;
    static {
      Bootstrap.init();
    }
    public InScopeParamFilter(CalcStepDefinitionArgument[] argDef) {
      super();
      this.argDef = argDef;
    }
    @Override
    public final Object invoke(Object o) {
      CalcRoutineParameter x = (CalcRoutineParameter) o;
      CalcRoutineParamName code = x == null ? (CalcRoutineParamName) null : x.getCode();
      CalcRoutineParamName inScopeParam = argDef[0] == null ? (CalcRoutineParamName) null : argDef[0].getInScopeParam();
      // The reference check lets two nulls match, so a parameter with no code matches an argument
      // with no in-scope parameter. Otherwise both must be non-null and equal.
      return code == inScopeParam || (code != null && inScopeParam != null && ((Object) code).equals(inScopeParam));
    }
  }
  public static RateTableStepArgument create(CalcStepDefinitionArgument argDef) {
    // held in an array so the in-scope filter block can read it
    CalcStepDefinitionArgument[] argDefs = new CalcStepDefinitionArgument[] { argDef };
    // The provider is chosen from the first matching rate table column, and a null argDef passes a
    // null column to the factory.
    RateTableCellValueProvider provider = RateTableCellValueProviderFactory.getValueProvider(argDef == null ? (RateTableColumn) null : CalcStepDefinitionArgumentEnhancement.getFirstMatchingRateTableColumn(argDef));
    // Comparing against Boolean.TRUE sends both false and null to the default-source branch.
    if (Boolean.TRUE.equals(argDef == null ? (java.lang.Boolean) null : argDef.isOverrideSource())) {
      {
        CalcStepOperandType operandType = argDef == null ? (CalcStepOperandType) null:(argDef.getOperandType());
        java.lang.Object discriminator = operandType;
        if (SwitchStatementTransformer.areEqual(discriminator, CalcStepOperandType.TC_CONSTANT)) {
          {
            // A coverage or coverage-term provider yields the coverage flavour of the constant
            // argument. Every other provider yields the plain constant argument.
            return provider instanceof CoverageValueProvider || provider instanceof CovTermValueProvider ? new ConstantCoverageStepArgument (argDef) : new ConstantStepArgument(argDef);
          }
        }
        if (SwitchStatementTransformer.areEqual(discriminator, CalcStepOperandType.TC_INSCOPE)) {
          {
            if (provider instanceof CoverageQueryParameterSource) {
              // A coverage-term code takes precedence, and the routine's parameters are only
              // consulted when it is absent.
              if ((argDef == null ? (java.lang.String) null : argDef.getCovTermCode()) != null) {
                return new CoverageStepArgument(argDef);
              }
              CalcRoutineDefinition definition = argDef == null ? (CalcRoutineDefinition) null : CalcStepDefinitionArgumentEnhancement.getCalcRoutineDefinition(argDef);
              CalcRoutineParameterSet parameterSet = definition == null ? (CalcRoutineParameterSet) null : definition.getParameterSet();
              CalcRoutineParameter[] parameters = parameterSet == null ? (CalcRoutineParameter[]) null : parameterSet.getParameters();
              CalcRoutineParameter[] inScopeParams = (CalcRoutineParameter[]) CoreArrayEnhancement.where(parameters, new LazyTypeResolver(RateTableStepArgument::parameterTypeForWhere), new InScopeParamFilter(argDefs));
              // The flag is true when any in-scope parameter has useWrapper set.
              Boolean useWrapper = CoreArrayEnhancement.hasMatch(inScopeParams, new LazyTypeResolver(RateTableStepArgument::parameterTypeForHasMatch), new UseWrapperSelector());
              // A null result from hasMatch is treated as false.
              return new CoverageStepInScopeArgument(argDef, useWrapper == null ? false : useWrapper.booleanValue());
            }
            return new ProductModelPathStepArgument(argDef);
          }
        }
        if (SwitchStatementTransformer.areEqual(discriminator, CalcStepOperandType.TC_LOCALVAR)) {
          {
            String variableFieldName = argDef == null ? (java.lang.String) null : argDef.getVariableFieldName();
            // A variable field name with content selects the multi-factor field argument. A null
            // or content-less name selects the direct argument.
            return (variableFieldName == null ? false : CoreStringEnhancement.isHasContent(variableFieldName)) ? new DirectStepMultiFactorFieldArgument(argDef) : new DirectStepArgument(argDef);
          }
        }
        if (SwitchStatementTransformer.areEqual(discriminator, CalcStepOperandType.TC_LOOPVAR)) {
          {
            return new RateTableLoopVariableArgument (argDef);
          }
        }
        CalcStepOperandType unexpectedType = argDef == null ? (CalcStepOperandType) null:(argDef.getOperandType());
        // Reached for any operand type other than constant, in-scope, local variable and loop
        // variable. When the operand type is null, string concatenation puts the text "null" in
        // the message.
        throw new IllegalArgumentException ("Creating RateTableStepArgument with operand type " + (unexpectedType == null ? (java.lang.String) null : CommonServices.getCoercionManager().makeStringFrom(unexpectedType)) );
      }
    }
    else {
      // When the source is not overridden, only the provider's kind matters and the operand type
      // is ignored.
      if (provider instanceof CoverageQueryParameterSource) {
        {
          return new CoverageStepDefaultArgument (argDef);
        }
      }
      else {
        {
          return new DefaultSourceArgument(argDef);
        }
      }
    }
  }
  
  public RateTableDataType getDataType() {
    return _dataType;
  }
  
  public String getParameter() {
    return _parameter;
  }
  
  
  /**
   * Each subclass produces the query parameter text for the argument at the given position.
   */
  public abstract String genRateQueryParam ( int index );

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
}
