package gw.plugin.rateflow;

import entity.CalcRoutineParameterSet;

import gw.entity.IEntityPropertyInfo;
import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;

import java.math.RoundingMode;
import java.util.List;

/**
 * Configures rate routines: the definition fields that branch a routine, the cost-data wrapper a
 * routine runs against, worksheets per policy line and the types and properties the routine editor
 * offers.
 */
public interface IRateRoutinePlugin {

  /** Extension fields of the routine definition whose values branch its generated package. */
  IEntityPropertyInfo[] getBranchingFields();

  boolean worksheetsEnabledForLine(String policyLinePatternCode);

  /** The type of the wrapper a routine of the given parameter set reads its cost data through. */
  IType getCostDataWrapperType(CalcRoutineParameterSet paramSet);

  ICostDataWrapper makeCostDataWrapper(CalcRoutineParameterSet paramSet, CostDataBase costData, Integer roundingLevel, RoundingMode roundingMode);

  /** True for the types the routine editor treats as values rather than as objects to look into. */
  boolean treatTypeAsPrimitive(IType type);

  Boolean includeProperty(String policyLinePatternCode, IPropertyInfo prop);

  List filterIrrelevantItems(List items, String policyLinePatternCode);
}
